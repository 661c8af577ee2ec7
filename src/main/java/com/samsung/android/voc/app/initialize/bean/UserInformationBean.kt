package com.samsung.android.voc.app.initialize.bean

import com.samsung.android.voc.club.bean.login.UserHandleRecordBean

/**
 * 用户信息
 */
data class UserInformationBean(
        //用户id
        var uId: Int = 0,
        //用户昵称
        var userName: String? = null,
        //用户等级
        var level: Int = 0,
        //用户等级图标
        var levelIcon: String? = null,
        //用户头像路径
        var avatar: String? = null,
        //用户个性签名
        var signature: String? = null,
        //用户个性签名（HTML）
        var sigHtml: String? = null,
        //是否是管理员
        var isAdmin: Boolean = false,
        //是否是小编
        var isVOC: Boolean = false,
        //是否是版主
        var isModerator: Boolean = false,
        //是否是版主负责人
        var isCheif: Boolean = false,
        //是否有IMEI号
        var isHasIMEI: Boolean = false,
        //用户分组Id
        var groupId: Int = 0,
        //用户分组名称
        var groupTitle: String? = null,
        //拥有的最大分组组号
        var maxGroupId: Int = 0,
        //拥有的最大用户组名称
        var maxGroupTitle: String? = null,
        //用户分组ID列表
        var UserGroups: List<Int>? = null,
        //用户权限记录
        var rights: List<UserHandleRecordBean>? = null,
        //今日是否签到
        var isSign: Boolean = false,
        //是否接受法律协议
        var isHasReadAgreement : Boolean = false,
        //是否接受保密协议
        var isHasReadSecrecy : Boolean = false,
        //邀请码
        var inviteCode : String? = null,
        //手机号
        var phone : String? = null,
        //邮箱
        var email : String? = null,
        //cookie
        var cooike : String? = null,
        //头像背景颜色
        var avatarBg : String? = null
)
