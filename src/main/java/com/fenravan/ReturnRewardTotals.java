package com.fenravan;

/**
 * Same defaults as RewardTotals: sums at zero, multiplier 1, enabled.
 */
public final class ReturnRewardTotals
{
	final OpenScreen owner;
	int gold;
	int exp;
	int itemCount;
	int expMultiplier;
	boolean enabled;

	public ReturnRewardTotals(OpenScreen owner)
	{
		this.owner = owner;
		gold = 0;
		exp = 0;
		itemCount = 0;
		expMultiplier = 1;
		enabled = true;
	}
}
