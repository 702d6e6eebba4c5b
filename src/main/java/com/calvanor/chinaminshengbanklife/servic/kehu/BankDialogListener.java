/*
 * Handles a pick in the branch dialog. It shows the chosen branch name, stores that branch's code
 * as the fragment's jigouCode, and reloads managers into a fresh list from page 1.
 */
package com.calvanor.chinaminshengbanklife.servic.kehu;

import android.content.DialogInterface;

import java.util.ArrayList;

final class BankDialogListener implements DialogInterface.OnClickListener {
	final KeHuListFragment fragment;
	private final String[] bankItems;
	/**
	 * Branch codes at the same indexes as bankItems, so the one value of which picks both the name
	 * and its code.
	 */
	private final ArrayList bankCodes;

	BankDialogListener(KeHuListFragment fragment, String[] items, ArrayList branchCodes) {
		this.fragment = fragment;
		this.bankItems = items;
		this.bankCodes = branchCodes;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.fragment.bankText.setText(bankItems[which]);
		this.fragment.jigouCode = ((String) this.bankCodes.get(which));
		this.fragment.managers = new ArrayList();
		this.fragment.currentPage = 1;
		this.fragment.loadManagers();
	}
}
