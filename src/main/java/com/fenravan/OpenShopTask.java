package com.fenravan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 開店スレッド
 *
 */
final class OpenShopTask implements Runnable
{
	/** OpenScreen */
	final OpenScreen openScreen;

	/**
	 * Both constructors only store the screen this task reads from and writes to.
	 */
	OpenShopTask(OpenScreen parent) {
		this.openScreen = parent;
	}

	/**
	 * The byte argument is ignored; this builds the same task as the one-argument constructor.
	 */
	OpenShopTask(OpenScreen parent, byte unused) {
		this(parent);
	}

	@Override
	public final void run() {

		try {
			ArrayList<String> ingredient_log = new ArrayList<String>();

			// With no ingredients no customer is ever drawn, so the stock loop below would never
			// end. This return also skips the final redraw message.
			if (OpenScreen.stageCustomers.length==0)
			return;

			OpenScreen.addOpenEntry(openScreen, OpenScreen.soup[5]);

			int stock_max= OpenScreen.soup[5];

			// souketsuDo is capped at 100 and then offset, giving a divisor from 1.0 to 2.0.
			// Example: stageRow[18]=30 and souketsuDo 50 give 60/1.5 = 40 seconds; 100 or more
			// gives 30.
			int souketsuDo = OpenScreen.saveStore.loadStageRecord(OpenScreen.stageId)[5];

			if (souketsuDo > 100)
			{
				souketsuDo = 100;
			}
			souketsuDo += 100;

			float newSouketuDo = (float) souketsuDo / 100;
			int interval = (int)(OpenScreen.stageRow[18] * 2 / newSouketuDo);
			// 時計を進める間隔（デバッグ時は待たない）
			int wait = interval;
			// In debug builds the clock and openSeconds stay put, while t still sums interval
			// for the log below.
			if(AdRemovalChecker.isDebuggable(openScreen.getApplicationContext())){
				wait=0;

			}
			openScreen.openSeconds = 0;
			int t = 0;
			while (OpenScreen.soup[5] > 0)
			{

		    int ran_shoot = -1; // 当たり具材ID
		    	// Ingredients are tried in order and the first hit wins. Each has a 1-in-[j][24]
		    	// chance, so a value of 1 always hits and hides later entries.
		    	for (int j = 0; j < OpenScreen.stageCustomers.length; j++)
		    	{
			    	// 当たったかどうかの判定
		    		int r1 = (int) (Math.random() * OpenScreen.stageCustomers[j][24] + 1);
		    		if (r1 == 1) {
			    	    // 当たった場合
		    			ran_shoot= OpenScreen.stageCustomers[j][1];
		    			break;
		    		}
			    }

			    // The clock moves on every pass, whether or not a customer came.
			    OpenScreen.clock.add(Calendar.SECOND, wait);

			    openScreen.openSeconds += wait;

			    t += interval;

			    if (ran_shoot != -1)
			    {
					Date d = OpenScreen.clock.getTime(); // 現在の時刻取得
					String order_date_string = openScreen.dateFormat.format(d); // 文字列化

					String customer_type = "";
					switch (OpenScreen.customerData[ran_shoot][2])
					{
						case 1:
							customer_type = OpenScreen.appContext.getResources().getString(R.string.customer_kind_uncommon);
						break;
						case 2:
							customer_type = OpenScreen.appContext.getResources().getString(R.string.customer_kind_rare);
						break;
						case 3:
							customer_type = OpenScreen.appContext.getResources().getString(R.string.customer_kind_super_rare);
						break;
						case 4:
							customer_type = OpenScreen.appContext.getResources().getString(R.string.customer_kind_legend);
						break;
					}

				    String message = order_date_string
					    + "\n"
					    + OpenScreen.appContext.getResources().getString(OpenScreen.customerData[ran_shoot][3])
					    + " "
					    + customer_type + OpenScreen.appContext.getResources().getString(R.string.open_coming);

					Item newItem = new Item();
					newItem.setName(message);
					newItem.setRarity(String.valueOf(OpenScreen.customerData[ran_shoot][2]));
					newItem.setImage2(BitmapFactory.decodeResource(openScreen.getResources(),
							OpenScreen.customerData[ran_shoot][4]));

					int kanchi = OpenScreen.soup[15] - OpenScreen.soup[27]
					+ (OpenScreen.soup[20] + 1 + OpenScreen.recipeData[OpenScreen.soup[34]][12]);

					//客クラス

						Customer customer = new Customer(
								OpenScreen.customerData[ran_shoot],
								OpenScreen.appContext,
								kanchi,
								d,
								OpenScreen.stageId,
								OpenScreen.orderList.size(),
								OpenScreen.soup,
								OpenScreen.soup[34] > 0
										? OpenScreen.appContext.getResources().getString(OpenScreen.recipeData[OpenScreen.soup[34]][3])
												: "");

						customer.setText(message);
						// バイヤー画像設定
						customer.setImage(BitmapFactory.decodeResource(openScreen.getResources(),
								OpenScreen.customerData[ran_shoot][4]));
						customer.setActive(false);
						// orderList.size() was passed to Customer before this add, so it matches
						// the new entry's position.
						OpenScreen.orderList.add(customer);

						// グリッドへイベント紐付け
						newItem.setExtra(String.valueOf(customer.id));

					// Stock drops only when a customer is drawn; this is what ends the loop.
					OpenScreen.soup[5]--;

					// プログレスバー更新
					openScreen.progressDialog.setProgress(100 * (stock_max - OpenScreen.soup[5]) / stock_max);

				}

			}

	    	OpenScreen.addClosedEntry(openScreen);

			OpenScreen.saveStore.deleteCustomerActionLogs();
			OpenScreen.saveStore.deleteCustomerLogs();

	        //通知許可されている時だけ、通知させる
	        boolean flgNotify = openScreen.getSharedPreferences("pref", Activity.MODE_PRIVATE)
						.getBoolean("notify_sold_out",
								false);

	        // The notice is sent only when the "notify_sold_out" preference is true; it defaults
	        // to false.
	        if (flgNotify)
	        {
	        	Intent sIntent = new Intent(openScreen, NotifyService.class);
	        	sIntent.putExtra("interval", openScreen.openSeconds);
	    		sIntent.putExtra("notifyType", 2);
				openScreen.startService(sIntent);
	        }
			if(AdRemovalChecker.isDebuggable(openScreen.getApplicationContext())){
				Log.d("OpenScreen", "実際の開店時間:"+t);
			}


		} catch (Exception e) {
			// エラーがあった場合は材料画面に戻す
			e.printStackTrace();

			// Any failure discards the soup and both logs, then returns to ZairyoScreen.
			OpenScreen.saveStore.deleteAllSoup(); //材料を削除

			OpenScreen.saveStore.deleteCustomerActionLogs();
			OpenScreen.saveStore.deleteCustomerLogs();

		    Intent intent = new Intent(openScreen.getApplication(), ZairyoScreen.class);
		    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // Activityそのものが再生成される
		    openScreen.startActivity(intent);
		    openScreen.finish();
		    openScreen.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

		}

		// Handler経由で再描画
		openScreen.loadHandler.sendEmptyMessage(0);
	}
}
