package com.fenravan;

/**
 * Running reward sums. The multiplier starts at 1 and allGood starts true.
 */
public final class RewardTotals
{
	final OpenScreen owner;
	int gold;
	int exp;
	int stars;
	int expMultiplier;
	boolean allGood;

	public RewardTotals(OpenScreen owner)
	{
		this.owner = owner;
		gold = 0;
		exp = 0;
		stars = 0;
		expMultiplier = 1;
		allGood = true;
	}
}
