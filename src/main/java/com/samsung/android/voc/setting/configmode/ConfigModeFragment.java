/*
 * Lets a user pick configuration entries, one per TableType, edit their values and save them
 * through ConfigModeViewModel. Each TableType owns the child of enabledLayout at its ordinal, and
 * a visible child means that entry is selected. optionLayout holds checkbox buttons, tagged with
 * their type, that toggle those children. The view model's command stream shows a toast after a
 * save and fills the tables after a load, while quick-country buttons preset model name, CSC and
 * MCC. Storage permissions are requested on view creation, and refusing the first one closes the
 * activity.
 */
package com.samsung.android.voc.setting.configmode;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.textfield.TextInputEditText;
import com.samsung.android.voc.R;
import com.samsung.android.voc.base.BaseFragment;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.data.config.model.QuickCountry;
import com.samsung.android.voc.data.config.model.TableType;
import com.samsung.android.voc.databinding.FragmentConfigModeBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigModeFragment extends BaseFragment {
   /**
    * Kept across view recreation; onCreateView inflates it only the first time, so later calls
    * reuse the same root view.
    */
   private FragmentConfigModeBinding binding;
   private ConfigModeViewModel viewModel;
   /**
    * Holds the command-result subscription; it is emptied in initView and in onDestroy.
    */
   private final CompositeDisposable disposable = new CompositeDisposable();

   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      if (this.binding == null) {
         this.binding = (FragmentConfigModeBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_config_mode, container, false);
      }

      this.viewModel = ViewModelProviders.of(this).get(ConfigModeViewModel.class);
      this.checkPermission();
      this.initView();
      this._title = "Config mode";
      this.updateActionBar();
      return this.binding.getRoot();
   }

   private void initView() {
      // Dropping the previous subscription keeps a second onCreateView from showing every toast
      // twice.
      this.disposable.clear();
      // initOptionButton appends buttons, so the old ones must go first or a reused binding would
      // show duplicates.
      this.binding.optionLayout.removeAllViews();
      this.showSelectionLayout();
      TableType[] types = TableType.values();
      int count = types.length;

      for(int i = 0; i < count; ++i) {
         TableType type = types[i];
         this.initTable(type);
         this.initOptionButton(type);
      }

      this.initBottomButton();
      this.initQuickButton();
      // Work is subscribed on the io scheduler but observed on the main thread, because the
      // handler shows toasts and changes views; results other than CONFIG_SAVED and CONFIG_LOADED
      // are ignored.
      this.disposable.add(this.viewModel.getCommandResultObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((commandResult) -> {
         switch(commandResult) {
         case CONFIG_SAVED:
            Toast.makeText(this.getContext(), this.getText(R.string.cfg_saved), Toast.LENGTH_LONG).show();
            break;
         case CONFIG_LOADED:
            this.spreadLoadedConfig();
         }

      }));
      // Requested after subscribing, so the handler above is already in place when results come
      // back.
      this.viewModel.loadConfigs();
   }

   private void initQuickButton() {
      // Cleared first so that re-running initView does not stack a second set of country buttons.
      this.binding.quickButtons.removeAllViews();
      QuickCountry[] countries = QuickCountry.values();
      int count = countries.length;

      for(int i = 0; i < count; ++i) {
         final QuickCountry country = countries[i];
         View newButton = LayoutInflater.from(this.getActivity()).inflate(R.layout.config_quick_button_layout, this.binding.quickButtons, false);
         // The label is the country's flag text, a space, then its localized name.
         String buttonText = country.getFlag() + " " + this.getString(country.getCountryNameStringId());
         ((TextView)newButton.findViewById(R.id.buttonText)).setText(buttonText);
         newButton.setOnClickListener((v) -> {
            this.spreadQuickSetting(country);
         });
         this.binding.quickButtons.addView(newButton);
      }

      // Both buttons below act only after confirmation in a dialog, and do nothing while the
      // fragment has no activity.
      this.binding.forceExitButton.setOnClickListener((v) -> {
         if (this.getActivity() != null) {
            (new AlertDialog.Builder(this.getActivity())).setMessage(R.string.dialog_text_force_app_and_restart).setPositiveButton(R.string.ok, (dialog, which) -> {
               ActionUri.restartApp(this.getSafeActivity());
            }).setNegativeButton(R.string.cancel, (dialog, which) -> {
               dialog.dismiss();
            }).setCancelable(true).create().show();
         }

      });
      // ActivityManager.clearApplicationUserData wipes all of the app's data, configuration files
      // included.
      this.binding.appDataClearButton.setOnClickListener((v) -> {
         if (this.getActivity() != null) {
            (new AlertDialog.Builder(this.getActivity())).setMessage(R.string.dialog_text_remove_app_data).setPositiveButton(R.string.ok, (dialog, which) -> {
               ((ActivityManager) this.getActivity().getSystemService("activity")).clearApplicationUserData();
            }).setNegativeButton(R.string.cancel, (dialog, which) -> {
               dialog.dismiss();
            }).setCancelable(true).create().show();
         }

      });
   }

   /**
    * Everything is cleared first, so afterwards only model name, CSC and MCC are selected. Option
    * checkboxes are found by position, which relies on optionLayout holding one button per
    * TableType in declaration order.
    */
   private void spreadQuickSetting(QuickCountry country) {
      this.clearAll();
      ((CheckBox)this.binding.optionLayout.getChildAt(TableType.MODEL_NAME.ordinal()).findViewById(R.id.checkBox)).setChecked(true);
      View modelName = this.binding.enabledLayout.getChildAt(TableType.MODEL_NAME.ordinal());
      // 0 is View.VISIBLE, which marks the entry as selected for saving.
      modelName.setVisibility(0);
      ((TextView)modelName.findViewById(R.id.configText)).setText(country.getModelName());
      ((CheckBox)this.binding.optionLayout.getChildAt(TableType.CSC.ordinal()).findViewById(R.id.checkBox)).setChecked(true);
      View csc = this.binding.enabledLayout.getChildAt(TableType.CSC.ordinal());
      csc.setVisibility(0);
      ((TextView)csc.findViewById(R.id.configText)).setText(country.getCSC());
      ((CheckBox)this.binding.optionLayout.getChildAt(TableType.MCC.ordinal()).findViewById(R.id.checkBox)).setChecked(true);
      View mcc = this.binding.enabledLayout.getChildAt(TableType.MCC.ordinal());
      mcc.setVisibility(0);
      ((TextView)mcc.findViewById(R.id.configText)).setText(country.getMCC());
      // Recount so the config-file controls appear now that three entries are visible.
      this.showSelectionLayout();
   }

   /**
    * For each loaded key, shows its table, ticks the matching checkbox and fills in the value. The
    * tag lookup works even when only some option buttons exist. With no loaded map, only the
    * layout visibility is refreshed.
    */
   private void spreadLoadedConfig() {
      if (this.viewModel.getLoadedConfig() != null) {
         for (TableType tableType : this.viewModel.getLoadedConfig().keySet()) {
            View table = this.binding.enabledLayout.getChildAt(tableType.ordinal());
            table.setVisibility(0);
            View option = this.binding.optionLayout.findViewWithTag(tableType);
            if (option != null) {
               ((CheckBox)option.findViewById(R.id.checkBox)).setChecked(true);
            }
            if (tableType == TableType.USSM_SERVER) {
               // The USSM server entry is stored as JSON; only its "server" field is shown
               try {
                  String jsonObj = (String)this.viewModel.getLoadedConfig().get(tableType);
                  // A null stored value leaves the table showing its default text.
                  if (jsonObj != null) {
                     String server = (String)(new JSONObject(jsonObj)).get("server");
                     ((TextView)table.findViewById(R.id.configText)).setText(server);
                  }
               } catch (JSONException e) {
                  // Invalid JSON or a missing "server" key ends up here; the table keeps its
                  // current text.
                  Log.e("[SMConfig]", e.getMessage(), e);
               }
            } else {
               ((TextView)table.findViewById(R.id.configText)).setText((CharSequence)this.viewModel.getLoadedConfig().get(tableType));
            }
         }
      }

      this.showSelectionLayout();
   }

   /**
    * The label shows the config key and the editable text starts at the type's default value.
    */
   private void initTable(TableType type) {
      View table = this.binding.enabledLayout.getChildAt(type.ordinal());
      ((TextView)table.findViewById(R.id.configName)).setText(type.getConfigKey());
      ((TextView)table.findViewById(R.id.configText)).setText(type.getDefaultValue());
      this.initSpinner(table, type);
   }

   private void clearTable(TableType type) {
      View table = this.binding.enabledLayout.getChildAt(type.ordinal());
      ((TextView)table.findViewById(R.id.configText)).setText(type.getDefaultValue());
      // 8 is View.GONE, which deselects the entry: save skips it and it stops counting in
      // showSelectionLayout.
      table.setVisibility(8);
   }

   private void initSpinner(View table, final TableType type) {
      Spinner spinner = (Spinner)table.findViewById(R.id.configSpinner);
      // A spinner is set up only when the type wants one and names a non-zero array resource;
      // otherwise it is made INVISIBLE, which keeps its space in the layout, unlike GONE.
      if (type.hasSpinner() && type.getSpinnerData() != 0) {
         ArrayAdapter<String> adapter = new ArrayAdapter<>(this.getContext(), android.R.layout.simple_spinner_item, this.getResources().getStringArray(type.getSpinnerData()));
         spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
               // Entries after the first three carry their value between parentheses
               if (position > 2) {
                  String prefix = parent.getItemAtPosition(position).toString();
                  int index1 = prefix.indexOf("(") + 1;
                  int index2 = prefix.indexOf(")");
                  prefix = prefix.substring(index1, index2);
                  TextView tv = (TextView)ConfigModeFragment.this.binding.enabledLayout.getChildAt(type.ordinal()).findViewById(R.id.configText);
                  tv.setText(prefix);
               }

            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
         });
         spinner.setAdapter(adapter);
      } else {
         spinner.setVisibility(View.INVISIBLE);
      }

   }

   /**
    * Counts tables that are not GONE; the config-file layout is shown only when at least one entry
    * is selected.
    */
   private void showSelectionLayout() {
      TableType[] types = TableType.values();
      int count = types.length;
      int i = 0;

      int enable;
      for(enable = 0; i < count; ++i) {
         TableType type = types[i];
         int selectableCount = this.binding.enabledLayout.getChildAt(type.ordinal()).getVisibility() != 8 ? enable + 1 : enable;
         enable = selectableCount;
      }

      if (enable > 0) {
         this.binding.configFileLayout.setVisibility(0);
      } else {
         this.binding.configFileLayout.setVisibility(8);
      }

   }

   private void initOptionButton(final TableType type) {
      Bundle fragArgs = this.getArguments();
      // If the "simpleConfigMode" argument key is present, whatever its value, only MODEL_NAME,
      // CSC and MCC get buttons; without arguments every type gets one.
      if (fragArgs == null || !fragArgs.containsKey("simpleConfigMode") || type == TableType.MODEL_NAME || type == TableType.CSC || type == TableType.MCC) {
         View newButton = LayoutInflater.from(this.getActivity()).inflate(R.layout.config_button_layout, this.binding.optionLayout, false);
         // The tag lets spreadLoadedConfig find this button by type instead of by position.
         newButton.setTag(type);
         ((TextView)newButton.findViewById(R.id.configName)).setText(type.getConfigKey());
         final CheckBox configCB = (CheckBox)newButton.findViewById(R.id.checkBox);
         configCB.setOnClickListener((v) -> {
            // The checkbox state decides whether the type's table is shown (selected) or GONE.
            this.binding.enabledLayout.getChildAt(type.ordinal()).setVisibility(configCB.isChecked() ? 0 : 8);
            this.showSelectionLayout();
         });
         newButton.setOnClickListener((v) -> {
            // Clicking the row goes through performClick, so the checkbox flips and its own
            // listener runs as well.
            configCB.performClick();
         });
         this.binding.optionLayout.addView(newButton);
      }

   }

   private void initBottomButton() {
      // Saves the current text of every table that is not GONE, keyed by type. Existing files are
      // cleared first, and the new file is written only if clearing succeeded; the CONFIG_SAVED
      // toast then comes through the command stream.
      this.binding.saveButton.setOnClickListener((v) -> {
         Map<TableType, String> selectedConfigs = new HashMap<>();
         TableType[] types = TableType.values();
         int count = types.length;

         for(int i = 0; i < count; ++i) {
            TableType type = types[i];
            if (this.binding.enabledLayout.getChildAt(type.ordinal()).getVisibility() != 8) {
               selectedConfigs.put(type, this.getConfigValueFromTable(type));
            }
         }

         if (this.viewModel.clearAllFiles(this.getActivity())) {
            this.viewModel.saveConfigFile(selectedConfigs);
         }

      });
      this.binding.clearButton.setOnClickListener((v) -> {
         // The screen is reset and the toast shown only when the files were actually removed.
         if (this.viewModel.clearAllFiles(this.getActivity())) {
            this.clearAll();
            Toast.makeText(this.getContext(), this.getText(R.string.all_clear), Toast.LENGTH_LONG).show();
            Log.d("[SMConfig]", "Settings are cleared");
         }

      });
   }

   /**
    * Re-creating the option buttons unticks every checkbox, and clearTable restores each default
    * and hides each table.
    */
   private void clearAll() {
      this.binding.optionLayout.removeAllViews();
      TableType[] types = TableType.values();
      int count = types.length;

      for(int i = 0; i < count; ++i) {
         TableType type = types[i];
         this.clearTable(type);
         this.initOptionButton(type);
      }

      this.showSelectionLayout();
   }

   private String getConfigValueFromTable(TableType type) {
      View table = this.binding.enabledLayout.getChildAt(type.ordinal());
      // The value is read from the editable field inside the type's configTable view.
      TextInputEditText tv = (TextInputEditText)table.findViewById(R.id.configTable).findViewById(R.id.configText);
      return tv.getText().toString();
   }

   public void onDestroy() {
      super.onDestroy();
      // Releases the command-result subscription so its handler no longer runs against a destroyed
      // fragment.
      this.disposable.clear();
   }

   private void checkPermission() {
      // Runtime permissions exist from API 23. API 30 and later ask only for read access, earlier
      // versions for write and read, and older versions ask nothing; all requests use request code
      // 1.
      if (Build.VERSION.SDK_INT >= 23) {
         if (Build.VERSION.SDK_INT >= 30) {
            this.requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 1);
         } else {
            this.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 1);
         }
      }

   }

   public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      // The request code is not checked and only the first result counts; 0 is PERMISSION_GRANTED.
      // An empty result array, as for an interrupted request, does nothing.
      if (grantResults.length > 0) {
         if (grantResults[0] == 0) {
            Log.d("[SMConfig]", "onRequestPermissionsResult : Storage permission is granted.");
         } else {
            Log.d("[SMConfig]", "onRequestPermissionsResult : Storage permission is not granted.");
            this.showRequirePermissionDialog();
         }
      }

   }

   private void showRequirePermissionDialog() {
      if (this.getActivity() != null) {
         // The dialog cannot be cancelled or dismissed by touching outside. Its only button
         // finishes the host activity, so the screen cannot stay open without the permission.
         Dialog permissionDialog = (new AlertDialog.Builder(this.getActivity())).setMessage(R.string.need_storage_permission_message).setPositiveButton(R.string.ok, (dialog, which) -> {
            dialog.dismiss();
            this.getActivity().finish();
         }).setCancelable(false).create();
         permissionDialog.setCanceledOnTouchOutside(false);
         permissionDialog.show();
      }

   }

   public void onActivityResult(int requestCode, int resultCode, Intent intent) {
      super.onActivityResult(requestCode, resultCode, intent);
      // -1 is Activity.RESULT_OK; only request code 1000 is handled, and it retries clearing the
      // files, showing a toast when that succeeds.
      if (resultCode == -1) {
         if (requestCode == 1000) {
            if (this.viewModel.clearAllFiles(this.getActivity())) {
               Toast.makeText(this.getContext(), this.getText(R.string.permitted_file_permission), Toast.LENGTH_LONG).show();
            }
         }
      }

   }
}
