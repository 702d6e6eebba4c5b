/*
 * Opens KeHuOrderActivity when a row is tapped, passing that row's item under the kehumanger
 * extra, the same intent that OrderButtonClickListener builds for the row's button.
 */
package com.calvanor.chinaminshengbanklife.servic.kehu;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

final class OrderItemClickListener implements View.OnClickListener {final KeHuListAdapter adapter;
    private final int position;

    OrderItemClickListener(KeHuListAdapter adapter, int position)
    {
this.adapter =adapter;
this.position =position;
    }


    public final void onClick(View view)
    {
        Intent intent = new   Intent(adapter.fragment.activity,KeHuOrderActivity.class);
        intent.putExtra("kehumanger", (Serializable)adapter.items.get(position));
        adapter.fragment.startActivity(intent);
    }
}
