/*
 * Holds the icon, text and button found once per inflated row, so KeHuListAdapter can rebind a
 * recycled row without searching its view tree.
 */
package com.calvanor.chinaminshengbanklife.servic.kehu;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder
    {
        ImageView icon;
        TextView title;
        Button button;
        final KeHuListAdapter adapter;

        ViewHolder(KeHuListAdapter adapter)
        {
            this.adapter = adapter;
        }
    }
