/*
 * Records the tapped group position in the static OpenScreen.selectedGroup and returns false, so
 * the ExpandableListView still performs its default expand or collapse.
 */
package com.fenravan;

import android.view.View;
import android.widget.ExpandableListView;

final class GroupClickListener implements ExpandableListView.OnGroupClickListener
{
	final OpenScreen screen;

	GroupClickListener(final OpenScreen screen)
	{
		this.screen = screen;
	}

	public final boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id)
	{
		OpenScreen.selectedGroup = groupPosition;
		return false;
	}
}
