package com.fenravan;

/**
 * Running reward sums. The multiplier starts at 1 and rewards start enabled.
 */
public final class RewardTotals
{
	final OpenScreen owner;
	int gold;
	int exp;
	int itemCount;
	int expMultiplier;
	boolean enabled;

	public RewardTotals(OpenScreen owner)
	{
		this.owner = owner;
		gold = 0;
		exp = 0;
		itemCount = 0;
		expMultiplier = 1;
		enabled = true;
	}
}
