/*
 * Shows the picked image as a circular preview sized from the screen width and lets the user
 * rotate it counterclockwise in 90-degree steps or reset it. On confirm it bakes the rotation into
 * a new file, uploads that file and submits the returned URL as the avatar. The degree field is
 * shared by the rotation animation and imageSelect, so the saved image matches the preview. When
 * the avatar update succeeds, the new URL is posted on RxBus and both this screen and
 * PickImageNewActivity are finished.
 */
package com.samsung.android.voc.club.ui.mine.selectphoto

import android.app.ProgressDialog
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.samsung.android.voc.club.R
import com.samsung.android.voc.club.bean.mycommunity.AvatarUpdateBean
import com.samsung.android.voc.club.bean.mycommunity.MyCommunityCommonBean
import com.samsung.android.voc.club.common.RxBus
import com.samsung.android.voc.club.common.bean.ResponseData
import com.samsung.android.voc.club.common.http.HttpResultObserver
import com.samsung.android.voc.club.common.utils.ModelManager
import com.samsung.android.voc.club.ui.mine.bean.UploadImageBean
import com.samsung.android.voc.club.ui.mine.update.UploadImgUtil
import com.samsung.android.voc.club.ui.mycommunity.MyCommunityModel
import com.samsung.android.voc.club.utils.ScreenUtil
import com.samsung.android.voc.club.utils.ToastUtil
import com.samsung.android.voc.common.deeplink.DeepLinkOpponent
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger
import com.samsung.android.voc.common.util.BitmapUtil

import java.io.File
import java.util.ArrayList

class EditImageActivity : AppCompatActivity(), DeepLinkOpponent {
    var imagePath = ""
    /**
     * Accumulated rotation in degrees, kept to one of 0, -90, -180 or -270; negative means
     * counterclockwise. It is passed to BitmapUtil.rotate on confirm.
     */
    var degree = 0
    /**
     * Kept as a field so onConfigurationChanged can replay the last animation.
     */
    lateinit var rotate: RotateAnimation
    lateinit var binder: Unbinder

    @BindView(R.id.club_iv_image)
    lateinit var ivImage: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.club_activity_edit_image)
        binder = ButterKnife.bind(this)
        //获取传递过来的图片路径
        imagePath = intent.getStringExtra("imagePath") ?: ""
        initView()
        UsabilityLogger.pageLog("SMPC2")
    }

    fun initView() {
        //适配宽度
        //图片实际的渲染宽度
        val imageWidth = ScreenUtil.getScreenWidth(this) - ScreenUtil.dip2px(this, 73f)
        //设置imageView大小
        val layoutParams = ivImage.layoutParams
        // Width and height get the same value (screen width minus 73 dp), so the circle-cropped
        // preview stays square.
        layoutParams.width = imageWidth
        layoutParams.height = imageWidth
        ivImage.layoutParams = layoutParams

        Glide.with(this).load(imagePath).apply(RequestOptions().transform(CircleCrop())).into(ivImage)
    }

    /**
     * The view id selects the action: cancel, reset, rotate by one step, or confirm and upload.
     */
    fun onClick(view: View) {
        when (view.id) {
            R.id.club_tv_cancel -> onBackPressed()
            R.id.club_iv_reset -> resetImage()
            R.id.club_iv_rotation -> rotation(false)
            R.id.club_tv_confirm -> imageSelect()
        }
    }

    /**
     * 图片重置
     */
    fun resetImage() {
        // The order matters. rotation(true) animates from the current angle to 0 but leaves degree
        // stepped by -90, so degree is then forced to 0. Reversing the two lines would animate 0
        // to 0 and leave degree at -90.
        rotation(true)
        degree = 0
    }

    /**
     * 图片旋转
     * @param isReset
     */
    fun rotation(isReset: Boolean) {
        //初始化旋转动画，然后显示出来
        rotate = RotateAnimation(degree.toFloat(), if (isReset) 0.toFloat() else (degree - 90).toFloat(), Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        // The animation runs from degree to degree - 90, or to 0 when resetting. For example, at
        // -180 it animates -180 to -270 and degree becomes -270.
        val lin = LinearInterpolator() //设置插值器
        rotate.interpolator = lin
        rotate.duration = 500 //设置动画持续周期
        rotate.fillAfter = true //动画执行完后是否停留在执行完的状态
        ivImage.animation = rotate
        ivImage.startAnimation(rotate)
        //进行90度旋转，超过360从0度开始
        degree = if (degree == -270) {
            0
        } else {
            degree - 90
        }
    }

    /**
     * 选择图片
     */
    private fun imageSelect() {
        //原图
        val bitmap = BitmapUtil.getBitmapFromUri(this, Uri.fromFile(File(imagePath)))
        //处理后的图片
        val rotatedBitmap = BitmapUtil.rotate(bitmap, degree)
        //保存后的图片地址
        val temImagePath = getTemImagePath()
        // The rotated copy goes to a new timestamped file under filesDir, and the original picked
        // file is not overwritten.
        val saveImagePath = CommonUtil.saveBitmap(rotatedBitmap, temImagePath)
        val bean = UploadImageBean(saveImagePath)
        // Decoding, rotating and saving all run before this check. If the activity is already
        // closing, nothing is uploaded.
        if (isFinishing || isDestroyed) {
            return
        }
        //上传图片
        UploadImgUtil.uploadImg(this, bean, 2, object : UploadImgUtil.OnUpLoadListener {
            override fun uploadFaile(errorMsg: String) {
                if (isFinishing || isDestroyed) {
                    return
                }
                ToastUtil.toastS(this@EditImageActivity, errorMsg)
            }

            override fun uploadSuccess(urlList: ArrayList<String>) {
                // Only the first returned URL is used as the avatar.
                updateAvatar(urlList[0])
            }
        })
    }

    /**
     * 更新头像
     * @param url
     */
    fun updateAvatar(url: String) {
        if (isFinishing || isDestroyed) {
            return
        }
        val progressDialog = ProgressDialog(this)
        // The dialog cannot be cancelled, so the user cannot dismiss it while the request runs;
        // onFinish is where it is closed.
        progressDialog.setCancelable(false)
        progressDialog.setCanceledOnTouchOutside(false)
        progressDialog.setMessage("正在更新个人信息")
        if (!progressDialog.isShowing && !isFinishing && !isDestroyed) {
            progressDialog.show()
        }
        ModelManager.getInstance().create(MyCommunityModel::class.java).updateAvatar(url, object : HttpResultObserver<ResponseData<MyCommunityCommonBean>>() {
            override fun onSuccess(data: ResponseData<MyCommunityCommonBean>?) {
                if (data == null) {
                    return
                }
                if (isFinishing || isDestroyed) {
                    return
                }
                // The !! throws if the response carries a null status.
                if (data.status!!) {
                    //修改"我的社区"头像
                    sendToMyCommunity(url)
                    //关闭所有界面
                    PickImageNewActivity.instance.finish()
                    finish()
                } else {
                    ToastUtil.toastS(this@EditImageActivity, data.error)
                }
            }

            override fun onError(error: String) {
                if (isFinishing || isDestroyed) {
                    return
                }
                ToastUtil.toastS(this@EditImageActivity, error)
            }

            override fun onFinish() {
                // The dismissal is skipped once the activity is destroyed.
                if (!isDestroyed && progressDialog.isShowing) {
                    progressDialog.dismiss()
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        binder.unbind()
    }

    fun getTemImagePath(): String {
        // Adding the current time in milliseconds gives each confirm its own file name.
        return filesDir.absolutePath + File.separator + "temImg_" + System.currentTimeMillis() + ".jpeg"
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // The square sizing from initView is repeated here because the screen width changes when
        // the orientation changes.
        super.onConfigurationChanged(newConfig)
        //适配宽度
        //图片实际的渲染宽度
        val imageWidth = ScreenUtil.getScreenWidth(this) - ScreenUtil.dip2px(this, 73f)
        //设置imageView大小
        val layoutParams = ivImage.layoutParams
        layoutParams.width = imageWidth
        layoutParams.height = imageWidth
        ivImage.layoutParams = layoutParams

        //当横竖屏切换的时候，使用当前角度继续旋转
        if (this::rotate.isInitialized && ivImage != null && rotate.hasStarted()) {
            ivImage.clearAnimation()
            ivImage.startAnimation(rotate)
        }
    }

    private fun sendToMyCommunity(avatarUrl: String) {
        val avatarUpdateBean = AvatarUpdateBean()
        avatarUpdateBean.avatarUrl = avatarUrl
        // Subscribers to the default RxBus receive the new avatar URL, which lets the "My
        // Community" view refresh its avatar.
        RxBus.getDefault().post(avatarUpdateBean)
    }
}
