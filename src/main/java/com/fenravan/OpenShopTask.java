package com.fenravan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.util.Log;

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
			// With no stage customers no customer is ever drawn, so the stock loop below would never
			// end. This return also skips the final redraw message.
			if (OpenScreen.stageCustomers.length==0)
			return;

			OpenScreen.addOpenEntry(openScreen, OpenScreen.soup[5]);

			int stockMax= OpenScreen.soup[5];

			// popularity is capped at 100 and then offset, giving a divisor from 1.0 to 2.0.
			// Example: stageRow[18]=30 and popularity 50 give 60/1.5 = 40 seconds; 100 or more
			// gives 30.
			int popularity = OpenScreen.saveStore.loadStageRecord(OpenScreen.stageId)[5];

			if (popularity > 100)
			{
				popularity = 100;
			}
			popularity += 100;

			float divisor = (float) popularity / 100;
			int interval = (int)(OpenScreen.stageRow[18] * 2 / divisor);
			// 時計を進める間隔（デバッグ時は待たない）
			int wait = interval;
			// In debug builds the clock and openSeconds stay put, while elapsed still sums interval
			// for the log below.
			if(AdRemovalChecker.isDebuggable(openScreen.getApplicationContext())){
				wait=0;

			}
			openScreen.openSeconds = 0;
			int elapsed = 0;
			while (OpenScreen.soup[5] > 0)
			{

		    int drawnCustomer = -1; // 当たり具材ID
		    	// Customers are tried in order and the first hit wins. Each has a 1-in-[j][24]
		    	// chance, so a value of 1 always hits and hides later entries.
		    	for (int j = 0; j < OpenScreen.stageCustomers.length; j++)
		    	{
			    	// 当たったかどうかの判定
		    		int roll = (int) (Math.random() * OpenScreen.stageCustomers[j][24] + 1);
		    		if (roll == 1) {
			    	    // 当たった場合
		    			drawnCustomer= OpenScreen.stageCustomers[j][1];
		    			break;
		    		}
			    }

			    // The clock moves on every pass, whether or not a customer came.
			    OpenScreen.clock.add(Calendar.SECOND, wait);

			    openScreen.openSeconds += wait;

			    elapsed += interval;

			    if (drawnCustomer != -1)
			    {
					Date orderDate = OpenScreen.clock.getTime(); // 現在の時刻取得
					String orderTime = openScreen.dateFormat.format(orderDate); // 文字列化

					String rarityName = "";
					switch (OpenScreen.customerData[drawnCustomer][2])
					{
						case 1:
							rarityName = OpenScreen.appContext.getResources().getString(R.string.customer_kind_uncommon);
						break;
						case 2:
							rarityName = OpenScreen.appContext.getResources().getString(R.string.customer_kind_rare);
						break;
						case 3:
							rarityName = OpenScreen.appContext.getResources().getString(R.string.customer_kind_super_rare);
						break;
						case 4:
							rarityName = OpenScreen.appContext.getResources().getString(R.string.customer_kind_legend);
						break;
					}

				    String message = orderTime
					    + "\n"
					    + OpenScreen.appContext.getResources().getString(OpenScreen.customerData[drawnCustomer][3])
					    + " "
					    + rarityName + OpenScreen.appContext.getResources().getString(R.string.open_coming);

					Item newItem = new Item();
					newItem.setName(message);
					newItem.setRarity(String.valueOf(OpenScreen.customerData[drawnCustomer][2]));
					newItem.setImage2(BitmapFactory.decodeResource(openScreen.getResources(),
							OpenScreen.customerData[drawnCustomer][4]));

					int power = OpenScreen.soup[15] - OpenScreen.soup[27]
					+ (OpenScreen.soup[20] + 1 + OpenScreen.recipeData[OpenScreen.soup[34]][12]);

					//客クラス

						Customer customer = new Customer(
								OpenScreen.customerData[drawnCustomer],
								OpenScreen.appContext,
								power,
								orderDate,
								OpenScreen.stageId,
								OpenScreen.orderList.size(),
								OpenScreen.soup,
								OpenScreen.soup[34] > 0
										? OpenScreen.appContext.getResources().getString(OpenScreen.recipeData[OpenScreen.soup[34]][3])
												: "");

						customer.setText(message);
						// バイヤー画像設定
						customer.setImage(BitmapFactory.decodeResource(openScreen.getResources(),
								OpenScreen.customerData[drawnCustomer][4]));
						customer.setActive(false);
						// orderList.size() was passed to Customer before this add, so it matches
						// the new entry's position.
						OpenScreen.orderList.add(customer);

						// グリッドへイベント紐付け
						newItem.setExtra(String.valueOf(customer.id));

					// Stock drops only when a customer is drawn; this is what ends the loop.
					OpenScreen.soup[5]--;

					// プログレスバー更新
					openScreen.progressDialog.setProgress(100 * (stockMax - OpenScreen.soup[5]) / stockMax);

				}

			}

	    	OpenScreen.addClosedEntry(openScreen);

			OpenScreen.saveStore.deleteCustomerActionLogs();
			OpenScreen.saveStore.deleteCustomerLogs();

	        //通知許可されている時だけ、通知させる
	        boolean notifySoldOut = openScreen.getSharedPreferences("pref", Activity.MODE_PRIVATE)
						.getBoolean("notify_sold_out",
								false);

	        // The notice is sent only when the "notify_sold_out" preference is true; it defaults
	        // to false.
	        if (notifySoldOut)
	        {
	        	Intent serviceIntent = new Intent(openScreen, NotifyService.class);
	        	serviceIntent.putExtra("interval", openScreen.openSeconds);
	    		serviceIntent.putExtra("notifyType", 2);
				openScreen.startService(serviceIntent);
	        }
			if(AdRemovalChecker.isDebuggable(openScreen.getApplicationContext())){
				Log.d("OpenScreen", "実際の開店時間:"+elapsed);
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
