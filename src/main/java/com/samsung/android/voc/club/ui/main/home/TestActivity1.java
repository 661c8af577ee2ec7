/*
 * A test screen that ties four buttons and a spinner to shared helpers: a permission check, the
 * base progress loader, a three-step guide overlay and a floating-button dialog. init looks up the
 * views and registers the activity itself as the click listener of every button, so each tap ends
 * up in onClick, which dispatches on the view id. showGuideViews builds the guide chain, where
 * tapping one step hides it and shows the next. Permission results are passed straight on to the
 * same PermissionsUtil that init creates.
 */
package com.samsung.android.voc.club.ui.main.home;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.base.BaseActivity;
import com.samsung.android.voc.club.utils.PermissionsUtil;
import com.samsung.android.voc.club.weidget.floatingbutton.FABDialog;
import com.samsung.android.voc.club.weidget.guide.GuideView;

public class TestActivity1 extends BaseActivity {

    /**
     * Created in init; both onClick and onRequestPermissionsResult use it, so init has to run
     * before either of them.
     */
    PermissionsUtil permissionsUtil;
    Button club_home_test_permision, club_home_test_progress,club_home_test_guilde;
    Spinner club_home_test_spinner;
    Button club_home_test_floating;
    /**
     * Holds the dialog most recently shown, so that the next floating-button tap can dismiss it
     * before it is replaced.
     */
    private FABDialog mFabButton;
    /**
     * The three guide fields form a chain: each is assigned in showGuideViews, and each step's
     * click listener reads the field of the next step.
     */
    private GuideView mGVOne;
    private GuideView mGVTwo;
    private GuideView mGVThree;

    @Override
    protected void init(Bundle savedInstanceState) {
        permissionsUtil = new PermissionsUtil(this);
        club_home_test_permision = findViewById(R.id.club_home_test_permision);
        club_home_test_progress = findViewById(R.id.club_home_test_progress);
        club_home_test_guilde = findViewById(R.id.club_home_test_guilde);
        club_home_test_floating = findViewById(R.id.club_home_test_floating);
        // Passing this to all four buttons sends every tap to onClick, which can only tell them
        // apart by view id.
        club_home_test_guilde.setOnClickListener(this);
        club_home_test_permision.setOnClickListener(this);
        club_home_test_progress.setOnClickListener(this);
        club_home_test_floating.setOnClickListener(this);
        club_home_test_spinner = findViewById(R.id.club_home_test_spinner);
        String[] arrays = {"孙悟空", "猪八戒", "唐僧"};
        // Each spinner entry uses the platform multiple-choice list row layout; the adapter is
        // left as a raw type.
        ArrayAdapter adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, arrays);
        club_home_test_spinner.setAdapter(adapter);//现在就建立了一个最简单的adapter列表了


                if (mFabButton != null && mFabButton.isShowing()) {
                    mFabButton.dismiss();
                    mFabButton = null;
                    mFabButton = FABDialog.create(this);
                    mFabButton.show();
                }

            }




    @SuppressLint("ResourceAsColor")
    public void showGuideViews() {
        // Each of the three hint labels is a new 15sp light-gray TextView, so every call builds a
        // fresh set of guide views.
        TextView hintText1 = new TextView(this);
        hintText1.setText("这是权限测试");
        hintText1.setTextSize(15);
        hintText1.setTextColor(getResources().getColor(R.color.club_colorLightgray));
        TextView hintText2 = new TextView(this);
        hintText2.setText("progress");
        hintText2.setTextSize(15);
        hintText2.setTextColor(getResources().getColor(R.color.club_colorLightgray));
        TextView hintText3 = new TextView(this);
        hintText3.setText("教学引导");
        hintText3.setTextSize(15);
        hintText3.setTextColor(getResources().getColor(R.color.club_colorLightgray));
        // The first step highlights the permission button, and its click hides it and shows
        // mGVTwo.
        mGVOne = new GuideView.Builder(this)
                .setTargetView(R.id.club_home_test_permision)
                .setHintView(hintText1)
                .setHintViewDirection(22)
                .setTransparentOvalPadding(20)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mGVOne.hide();
                        mGVTwo.show();
                    }
                })
                .create();

        // mGVOne is shown before mGVTwo and mGVThree exist. This works because the listeners read
        // those fields only when clicked, after this method has assigned them.
        mGVOne.show();
        mGVTwo = new GuideView.Builder(this)
                .setTargetView(R.id.club_home_test_progress)
                .setHintView(hintText2)
                .setHintViewDirection(41)
                .setTransparentOvalPaddingLeft(20)
                .setTransparentOvalPaddingRight(20)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mGVTwo.hide();
                        mGVThree.show();
                    }
                })
                .create();

        // The last step's click only hides it, which ends the chain.
        mGVThree =new GuideView.Builder(this)
                .setTargetView(R.id.club_home_test_guilde)
                .setHintView(hintText3)/**提示语view，可以是layout也可以是view，也可以是一个字符串 **/
                .setHintViewDirection(12) /**向目标view的什么方位，值参考锚点**/
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mGVThree.hide();
                    }
                }).create();
    }

    @Override
    protected int getLayoutId() {
        // Every id looked up in init must be present in this layout. A missing id gives null from
        // findViewById, and the setOnClickListener call on it then fails.
        return R.layout.club_activity_home_test;
    }


    @Override
    public void onClick(View v) {
        // Built on every tap, although only the permission branch uses it.
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        int id = v.getId();
        if (id == R.id.club_home_test_permision) {
            // The request code 111 and all three permissions are handed to PermissionsUtil.
            permissionsUtil.shouldShowPermissionRationale(111, permissions);
        } else if (id == R.id.club_home_test_progress) {
            showProgressLoading();
        } else if (id == R.id.club_home_test_guilde) {
            showGuideViews();
        } else if (id == R.id.club_home_test_floating) {
            // Dismissing a dialog that is still showing before creating the new one keeps repeated
            // taps from stacking dialogs. The old reference is then overwritten.
            if (mFabButton != null && mFabButton.isShowing()) {
                mFabButton.dismiss();
            }
            mFabButton = FABDialog.create(this);
            mFabButton.show();
        }
    }

    private void openMenu(View view) {

        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", 0.0f, -155.0f,-135f);
        animator.setDuration(500);
        animator.start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Every result is forwarded without checking requestCode, so matching the code is left to
        // PermissionsUtil.
        permissionsUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
