package com.fenravan;

import android.content.Intent;
import android.view.View;

final class ReturnToZairyoClickListener implements View.OnClickListener
{

	ReturnToZairyoClickListener(final CustomerListAdapter customerListAdapter)
	{
		this.customerListAdapter = customerListAdapter;
	}

	@Override
	public final void onClick(View view)
	{
		// Leaves without rewards: it clears the soup and customer logs, then returns to
		// ZairyoScreen with FLAG_ACTIVITY_CLEAR_TOP.
		SecondRewardTotals totals = customerListAdapter.returnTotals;
		//----- 前回作成データの完全初期化 Start
		OpenScreen.saveStore.deleteAllSoup();
		OpenScreen.saveStore.deleteCustomerActionLogs();
		OpenScreen.saveStore.deleteCustomerLogs();
		//----- 前回作成データの完全初期化 END
		Intent intent = new Intent(totals.owner.getApplication(), ZairyoScreen.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		totals.owner.startActivity(intent);
		totals.owner.finish();
		totals.owner.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	final CustomerListAdapter customerListAdapter;
}
//----- お客さん帰宅時にタップされて帰った場合の処理END
