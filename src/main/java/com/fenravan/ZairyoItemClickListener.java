package com.fenravan;

import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

// 材料場面：リストのアイテムをタッチしたときにトーストを表示する
final class ZairyoItemClickListener implements AdapterView.OnItemClickListener {

    ZairyoScreen screen;

    ZairyoItemClickListener(ZairyoScreen screen) {
        this.screen = screen;
    }

    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {

        Resources resources;

        // The previous status toast is cancelled only when gameCreated is true. Otherwise the new one
        // is shown on top of it.
        if (ZairyoScreen.statusToast != null && ZairyoScreen.gameCreated) {

            ZairyoScreen.statusToast.cancel();

        }

        resources = this.screen.getResources();

        // spiceNameIds holds string resource ids, indexed by list position.
        ZairyoScreen.statusToast = Toast.makeText(this.screen.appContext, resources.getString(this.screen.spiceNameIds[position]), Toast.LENGTH_SHORT);

        ZairyoScreen.statusToast.show();

    }

}
