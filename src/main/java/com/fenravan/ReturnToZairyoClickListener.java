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
		// ZairyoScreen with FLAG_ACTIVITY_CLEAR_TOP (0x4000000).
		ReturnRewardTotals access_cal = customerListAdapter.zairyoState;
		//----- 前回作成データの完全初期化 Start
		OpenScreen.saveStore.deleteAllSoup();
		OpenScreen.saveStore.deleteCustomerActionLogs();
		OpenScreen.saveStore.deleteCustomerLogs();
		//----- 前回作成データの完全初期化 END
		Intent intent = new Intent(access_cal.owner.getApplication(), ZairyoScreen.class);
		intent.setFlags(0x4000000);
		access_cal.owner.startActivity(intent);
		access_cal.owner.finish();
		access_cal.owner.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	final CustomerListAdapter customerListAdapter;
}
//----- お客さん帰宅時にタップされて帰った場合の処理END
