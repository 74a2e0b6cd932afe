package com.fenravan;

/**
 * Same defaults as RewardTotals: sums at zero, multiplier 1, allGood true.
 */
public final class SecondRewardTotals
{
	final OpenScreen owner;
	int gold;
	int exp;
	int stars;
	int expMultiplier;
	boolean allGood;

	public SecondRewardTotals(OpenScreen owner)
	{
		this.owner = owner;
		gold = 0;
		exp = 0;
		stars = 0;
		expMultiplier = 1;
		allGood = true;
	}
}
