package br.org.elmetec.butler.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import br.org.elmetec.butler.R;
import br.org.elmetec.butler.ui.dialog.listeners.SimpleDialogListener;
import br.org.elmetec.butler.util.LogButler;

/**
 * Fragments are tagged with getClass().toString(), for example "class
 * br.org.elmetec.butler.ui.fragment.ButlerHomeFragment". getFragmentByTag needs that same form.
 */
public abstract class BaseFragmentActivity extends BaseActivity
{
	private SimpleDialogListener mDialogActionListener;

	/**
	 * Replaces only when no fragment with this class tag exists; otherwise an empty transaction is
	 * committed and the existing fragment stays shown.
	 */
	protected void changeFragment(final Fragment fragmentItem)
	{
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();

		Fragment fragment = fragmentManager.
			findFragmentByTag(fragmentItem.getClass().toString());

		if(fragment == null) {
			transaction.replace(R.id.butler_place_holder, fragmentItem,
				fragmentItem.getClass().toString());
		}
		transaction.commit();

		if(fragmentItem instanceof SimpleDialogListener)
		{
			mDialogActionListener = (SimpleDialogListener)fragmentItem;
		}
		else
		{
			mDialogActionListener = null;
		}

	}

	/**
	 * The reverse of changeFragment: the replace happens only when a fragment with this tag
	 * already exists, so on first use nothing is placed.
	 */
	protected void replaceFragment(final Fragment fragmentItem)
	{
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();

		Fragment fragment = fragmentManager.
			findFragmentByTag(fragmentItem.getClass().toString());

		if(fragment != null) {
			transaction.replace(R.id.butler_place_holder, fragmentItem,
				fragmentItem.getClass().toString());
		}
		transaction.commit();

		if(fragmentItem instanceof SimpleDialogListener)
		{
			mDialogActionListener = (SimpleDialogListener)fragmentItem;
		}
		else
		{
			mDialogActionListener = null;
		}
	}

	/**
	 * Adds on top of whatever is in the container without removing it; when the tag exists no
	 * transaction is made.
	 */
	protected void changeFragmentOrAdd(final Fragment fragmentItem)
	{
		FragmentManager fragmentManager = getSupportFragmentManager();

		Fragment fragment = fragmentManager.
			findFragmentByTag(fragmentItem.getClass().toString());

		if(fragment == null) {
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.add(R.id.butler_place_holder, fragmentItem,
				fragmentItem.getClass().toString());
			transaction.commit();
		}
		else {
			LogButler.print("The fragment " + fragmentItem + " already exists on stack");
		}

		if(fragmentItem instanceof SimpleDialogListener)
		{
			mDialogActionListener = (SimpleDialogListener)fragmentItem;
		}
		else
		{
			mDialogActionListener = null;
		}
	}

	/**
	 * The tag must be in the getClass().toString() form described above.
	 */
	protected Fragment getFragmentByTag(String tag)
	{
		return getSupportFragmentManager().
			findFragmentByTag(tag);
	}

	/**
	 * BaseActivity's handling runs first, then the current fragment gets the event.
	 */
	@Override public void onNeutralButtonClick(int id)
	{
		super.onNeutralButtonClick(id);
		if(mDialogActionListener != null)
			mDialogActionListener.onNeutralButtonClick(id);
	}

	@Override public void onSimpleDialogDismiss()
	{
		super.onSimpleDialogDismiss();
		if(mDialogActionListener != null)
			mDialogActionListener.onSimpleDialogDismiss();
	}

}
