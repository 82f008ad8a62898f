/*
 * Keeps three independent integer counters, each of which can be incremented by one, increased by
 * any amount, and reset on its own or together with the others. The add methods accept negative
 * values, so a counter can go down, and sums wrap on int overflow as Java arithmetic does.
 */
package com.aspose.font;

class StatCounter
{
	private int primary;

	private int secondary;

	private int tertiary;

	public int getPrimary()
	{
		return this.primary;
	}

	public int getSecondary()
	{
		return this.secondary;
	}

	public int getTertiary()
	{
		return this.tertiary;
	}

	public void reset()
	{
		this.primary = 0;
		this.secondary = 0;
		this.tertiary = 0;
	}

	public void incrementPrimary()
	{
		this.addPrimary(1);
	}

	public void addPrimary(int value)
	{
		this.primary += value;
	}

	public void incrementSecondary()
	{
		this.addSecondary(1);
	}

	public void addSecondary(int value)
	{
		this.secondary += value;
	}

	public void incrementTertiary()
	{
		this.addTertiary(1);
	}

	public void addTertiary(int value)
	{
		this.tertiary += value;
	}

	public void resetPrimary()
	{
		this.primary = 0;
	}

	public void resetSecondary()
	{
		this.secondary = 0;
	}

	public void resetTertiary()
	{
		this.tertiary = 0;
	}
}
