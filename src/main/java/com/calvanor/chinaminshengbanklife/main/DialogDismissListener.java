/*
 * Closes the home fragment's community dialog when the bound view is tapped, and does nothing
 * else.
 */
package com.calvanor.chinaminshengbanklife.main;

import android.view.View;

final class DialogDismissListener implements View.OnClickListener {
    final MyHomeFragment host;

    DialogDismissListener(MyHomeFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        host.communityDialog.dismiss();
    }
}
