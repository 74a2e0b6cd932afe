/*
 * Expandable list adapter for the customer screen. Each group is a Customer whose text colour
 * follows its type, drawn on alternating backgrounds, and each child is a CustomerLine. A child of
 * kind -2 shows the collect button wired to CollectRewardsClickListener, and kind -1 shows the
 * return button wired to ReturnToZairyoClickListener. Both listeners get this adapter and read
 * collectTotals or returnTotals from it at click time.
 */
package com.fenravan;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public final class CustomerListAdapter extends BaseExpandableListAdapter {

	/**
	 * Package-private so the click listeners can read it through the adapter.
	 */
	RewardTotals collectTotals;
	SecondRewardTotals returnTotals;
	private Context context = null;
	private List groups, children;

	/**
	 * groups supplies the groups and children a list of child lists in the same order.
	 * collectTotals and returnTotals are passed to the collect and return listeners.
	 */
	public CustomerListAdapter(
			Context context,
			List groups,
			List children,
			//----- お客さん帰宅時にタップされて帰った場合の処理 Start
			RewardTotals collectTotals,
			SecondRewardTotals returnTotals
			//----- お客さん帰宅時にタップされて帰った場合の処理 END
	)
	{
		super();
		this.context = context;
		this.groups = groups;
		this.children = children;
		//----- お客さん帰宅時にタップされて帰った場合の処理 Start
		this.collectTotals = collectTotals;
		this.returnTotals = returnTotals;
		//----- お客さん帰宅時にタップされて帰った場合の処理 END
	}

	@Override
	public final Object getChild(final int groupPosition, final int childPosition) {
		// children is a list of lists: the outer index is the group, the inner index the child
		// within it.
		return ((List) children.get(groupPosition)).get(childPosition);
	}

	@Override
	public final long getChildId(final int groupPosition, final int childPosition) {
		// A child's id is just its position inside its group.
		return childPosition;
	}

	@Override
	public final View getChildView(final int groupPosition, final int childPosition,
			final boolean isLastChild, View convertView,
			final ViewGroup parent) {
		// A fresh row is inflated on every call and the passed convertView is replaced, so buttons
		// and listeners are always set on a new view.
		convertView = LayoutInflater.from(context).inflate(R.layout.customerscreen_list_child, null);

		final TextView textView = (TextView) convertView.findViewById(R.id.member_list);
		textView.setText(((CustomerLine) ((List) children.get(groupPosition)).get(childPosition))
				.getText());
		// Kind -2 shows only the collect button, -1 only the return button, and any other kind
		// hides both.
		int kind = ((CustomerLine) ((List) children.get(groupPosition)).get(childPosition)).getKind();
		Button collectButton = (Button) convertView.findViewById(R.id.button);
		Button returnButton = (Button) convertView.findViewById(R.id.button2);
		if (kind == -2) {
			collectButton.setVisibility(View.VISIBLE);
			returnButton.setVisibility(View.GONE);
			//----- お客さん帰宅時にタップされて帰った場合の処理 Start
			collectButton.setOnClickListener(new CollectRewardsClickListener(this));
			//----- お客さん帰宅時にタップされて帰った場合の処理 END
		} else if (kind == -1) {
			collectButton.setVisibility(View.GONE);
			returnButton.setVisibility(View.VISIBLE);
			//----- お客さん帰宅時にタップされて帰った場合の処理 Start
			returnButton.setOnClickListener(new ReturnToZairyoClickListener(this));
			//----- お客さん帰宅時にタップされて帰った場合の処理 END
		} else {
			collectButton.setVisibility(View.GONE);
			returnButton.setVisibility(View.GONE);
		}

		return convertView;
	}

	@Override
	public final int getChildrenCount(final int groupPosition) {
		return ((List) children.get(groupPosition)).size();
	}

	@Override
	public final Object getGroup(final int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public final int getGroupCount() {
		// The group count comes from children while getGroup reads groups, so both lists must have
		// the same length and order.
		return children.size();
	}

	@Override
	public final long getGroupId(final int groupPosition) {
		return groupPosition;
	}

	@Override
	public final View getGroupView(final int groupPosition, final boolean isExpanded,
			final View convertView, final ViewGroup parent) {
		final LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view;

		// Unlike child rows, group rows reuse convertView when one is passed in.
		if (convertView == null) {
			view = inflater.inflate(R.layout.customerscreen_list_group, null);
		} else {
			view = convertView;
		}

		final ImageView imageView = (ImageView) view
				.findViewById(R.id.GroupImageView01);
		final TextView textView = (TextView) view
				.findViewById(R.id.GroupTextView01);
		// The type sets the text colour: 0 black, 1 blue, 2 orange, 3 magenta, 4 red, and any
		// other value black.
		switch (((Customer) groups.get(groupPosition)).type) {
		case 0:
			textView.setTextColor(Color.BLACK);
			break;

		case 1:
			textView.setTextColor(Color.BLUE);
			break;

		case 2:
			// This is an orange shade for type 2.
			textView.setTextColor(Color.rgb(255, 143, 0));
			break;

		case 3:
			textView.setTextColor(Color.MAGENTA);
			break;

		case 4:
			textView.setTextColor(Color.RED);
			break;

		default:
			textView.setTextColor(Color.BLACK);
			break;
		}
		textView.setText(getGroupItem(groupPosition).getText());
		imageView.setImageBitmap(getGroupItem(groupPosition).getImage());
		// Odd positions get the pink background: groupPosition 1 gives (1+1)%2 == 0, while 0 and 2
		// stay white.
		if ((groupPosition + 1) % 2 == 0)
			view.setBackgroundColor(Color.rgb(255, 229, 229));
		else
			view.setBackgroundColor(Color.rgb(255, 255, 255));
		return view;
	}

	@Override
	public final boolean hasStableIds() {
		return true;
	}

	@Override
	public final boolean isChildSelectable(final int groupPosition,
			final int childPosition) {
		return true;
	}

	/**
	 * groups must hold Customer objects; anything else fails here with a ClassCastException.
	 */
	private Customer getGroupItem(final int groupPosition) {
		return (Customer) groups.get(groupPosition);
	}
}
