/*
 * Builds the view for each home-screen card. getView first checks that the activity is still
 * alive, then picks a builder by card type. The builder inflates a layout, fills it from HomeData,
 * badge counts and GlobalData feature flags, and sets click handlers that log an event and then
 * open an action link or switch tabs. Shared helpers make the card frames, the icon buttons and
 * the news item contents. Every click handler checks the activity again before acting, because a
 * click can arrive after the activity starts finishing. A second path keeps four maps keyed by
 * transaction id and, when the engine listener reports an image download, decodes the file into
 * the ImageView stored for that id.
 */
package com.samsung.android.voc.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import br.org.elmetec.butler.R;

import com.bumptech.glide.Glide;
import com.samsung.android.community.ui.home.CommunityHomeView;
import com.samsung.android.loyalty.ui.home.BenefitsHomeView;
import com.samsung.android.voc.ActionLinkManager;
import com.samsung.android.voc.Utility;
import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.badge.BadgeManager;
import com.samsung.android.voc.common.account.SamsungAccountHelper2;
import com.samsung.android.voc.common.util.NumberDisplayUtil;
import com.samsung.android.voc.data.account.SamsungAccountUtil;
import com.samsung.android.voc.data.device.DeviceInfo;
import com.samsung.android.voc.diagnosis.optimization.RamDiskUtility;
import com.samsung.android.voc.inbox.notice.NoticeItem;
import com.samsung.android.voc.inbox.notice.NoticeReadChecker;
import com.samsung.android.voc.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;
import com.samsung.android.voc.link.ActionLink;
import com.samsung.android.voc.newsandtips.NewsAndTipsItem;
import com.samsung.android.voc.newsandtips.vo.ArticleCategory;
import com.samsung.android.voc.newsandtips.vo.Articles;
import com.samsung.android.voc.newsandtips.vo.DefaultArticleCategory;
import com.samsung.android.voc.zdata.GlobalData;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no activity between calls: each builder takes the activity as an argument and captures it
 * only in the click listeners it creates, so a view built here must not outlive that activity.
 */
public class HomeViewCreator {

	private final String			TAG = HomeViewCreator.class.getSimpleName();

	/**
	 * The four maps share transaction-id keys and are read and emptied together by
	 * setImageToTargetView; an id takes part only while every one of the maps holds it.
	 */
	private final LinkedHashMap<Integer, ImageView> _imageViewMap = new LinkedHashMap<>();
	private final LinkedHashMap<Integer, String> _imagePathMap = new LinkedHashMap<>();
	private final LinkedHashMap<Integer, String> _targetImageUrlMap = new LinkedHashMap<>();
	private final LinkedHashMap<Integer, Boolean> _firstTryMap = new LinkedHashMap<>();

	/**
	 * Package-private, so only code in this package can create an instance.
	 */
	HomeViewCreator() {
	}

	/**
	 * Returns null when the activity is null, finishing or destroyed, or when the chosen builder
	 * decides the card should not appear (for example OS_BETA on a non-beta build), so the caller
	 * must skip a null card. A card type with no case here also gives null.
	 */
	public View getView(Activity mActivity, HomeData.CardType _kind) {
		View targetView = null;

		// Inflating with a finishing or destroyed activity could attach click handlers to a dead
		// context, so no card is built.
		if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
			return null;
		}

		switch(_kind) {
		case ICON:
			targetView = getIconView(mActivity);
			break;
		case DIAGNOSIS:
			targetView = getDiagnosisView(mActivity);
			break;
		case OS_BETA:
			targetView = getOSBetaView(mActivity);
			break;
		case BANNER:
			targetView = getBannerView(mActivity);
			break;

		case BENEFITS:
			targetView = getBenefitsView(mActivity);
			break;
		case NEWS_AND_TIPS:
			targetView = getNewsAndTipsView(mActivity);
			break;
		case COMMUNITY:
			targetView = getCommunityView(mActivity);
			break;
		case NOTICE:
			targetView = getNoticeView(mActivity);
			break;
		case MYGALAXY:
			targetView = getMyGalaxyView(mActivity);
			break;

		}
		return targetView;
	}

	/**
	 * Builds the row of shortcut icons under the greeting. An invisible spacer with weight 1 goes
	 * before each icon and after the last one, so the icons spread evenly across the width. The
	 * order is feedback, then community or FAQ, then benefits or notice, then optionally concierge
	 * or my products, each with a trailing spacer.
	 */
	private View getIconView(final Activity mActivity) {
		LayoutInflater layoutInflater = (android.view.LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		ViewGroup iconCardLayout = (ViewGroup) layoutInflater.inflate(R.layout.home_card, null, false);
		TextView customer_text = (TextView)iconCardLayout.findViewById(R.id.no_je);
		ViewGroup iconLayout = (ViewGroup)iconCardLayout.findViewById(R.id.card_container_layout);
		// The greeting needs both a signed-in account and a non-empty full name; when either is
		// missing, the greeting view is hidden.
		if(SamsungAccountUtil.isSignIn(mActivity.getApplicationContext()) && !TextUtils.isEmpty(GlobalData.getFullUserName())) {
			customer_text.setText(String.format(mActivity.getResources().getString(R.string.home_hello_customer), GlobalData.getFullUserName()));
			iconCardLayout.findViewById(2131889318).setVisibility(View.VISIBLE);
		} else {
			iconCardLayout.findViewById(2131889318).setVisibility(View.GONE);
		}

		// The spacer is built with the row as its parent only to inflate its layout parameters;
		// the explicit MATCH_PARENT params with weight 1 replace them when it is added.
		iconLayout.addView(createTempMarginView(mActivity, iconLayout), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f));

		ViewGroup iconView = null;
		View textView = null;

		// image, text
		iconView = createIconView(mActivity, iconLayout, HomeIconType.FEEDBACK_LIST);
		// The feedback count is shown in the locale's digits only while the feedback badge is
		// enabled; otherwise the count view is hidden so an old number cannot show.
		if (iconView != null) {
			textView = iconView.findViewById(R.id.badge_count);
			if (BadgeManager.getInstance().isBadgeEnable(BadgeManager.BadgeType.FEEDBACK)) {
				int feedbackCount = BadgeManager.getInstance().getFeedbackBadgeCount();
				((TextView) textView).setText(NumberDisplayUtil.convertNumberAsLocale(VocApplication.getVocApplication(), feedbackCount));
				textView.setVisibility(View.VISIBLE);
			} else {
				textView.setVisibility(View.GONE);
			}

			iconLayout.addView(iconView);
		}
		iconLayout.addView(createTempMarginView(mActivity, iconLayout), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f));

		// With community support, the web community icon has no badge, while the native community
		// icon shows a dot badge. Without community support, the second slot shows FAQ instead.
		if (GlobalData.isCommunitySupported()) {
			if(GlobalData.isLithiumWebCommunity()) {
				iconView = createIconView(mActivity, iconLayout, HomeIconType.LITIUM_COMMUNITY);
			} else {
				iconView = createIconView(mActivity, iconLayout, HomeIconType.NATIVE_COMMUNITY);
				if (iconView != null) {
					textView = iconView.findViewById(R.id.dot_badge);
					if (BadgeManager.getInstance().isBadgeEnable(BadgeManager.BadgeType.COMMUNITY)) {
						textView.setVisibility(View.VISIBLE);
					} else {
						textView.setVisibility(View.GONE);
					}
				}
			}

			if (iconView != null) {
				iconLayout.addView(iconView);
			}
		}
		else {
			// image, text
			iconView = createIconView(mActivity, iconLayout, HomeIconType.FAQ);
			if (iconView != null) {
				iconLayout.addView(iconView);
			}
		}
		iconLayout.addView(createTempMarginView(mActivity, iconLayout), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f));

		// The third slot is benefits with a coupon dot badge when loyalty is supported; otherwise
		// it is the notice icon with a numeric notice badge.
		if (GlobalData.isLoyaltySupported()) {
			// image, text
			iconView = createIconView(mActivity, iconLayout, HomeIconType.BENEFITS);
			if (iconView != null) {
				textView = iconView.findViewById(R.id.dot_badge);
				if (BadgeManager.getInstance().isBadgeEnable(BadgeManager.BadgeType.COUPON)) {
					textView.setVisibility(View.VISIBLE);
				} else {
					textView.setVisibility(View.GONE);
				}
				iconLayout.addView(iconView);
			}
		} else {
			// The notice count is read from BadgeManager each time the card is built, so the
			// number reflects the badge state at build time and does not update by itself.
			ViewGroup noticeView = createIconView(mActivity, iconLayout, HomeIconType.NOTICE);

			if (noticeView != null) {
				final TextView noticeCountView = noticeView.findViewById(R.id.badge_count);
				final BadgeManager badgeManager = BadgeManager.getInstance();
				if (badgeManager.isBadgeEnable(BadgeManager.BadgeType.NOTICE)) {
					int noticeCount = badgeManager.getNoticeBadgeCount();
					noticeCountView.setText(NumberDisplayUtil.convertNumberAsLocale(VocApplication.getVocApplication(), noticeCount));
					noticeCountView.setVisibility(View.VISIBLE);
				} else {
					noticeCountView.setVisibility(View.GONE);
				}
				iconLayout.addView(noticeView);
			}
		}
		iconLayout.addView(createTempMarginView(mActivity, iconLayout), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f));

		// Reset so that the null check below sees only a concierge or my-products icon and not the
		// icon left over from the slot above. Concierge wins when both are supported.
		iconView = null;
		if (GlobalData.isConciergeSupported()) {
			iconView = createIconView(mActivity, iconLayout, HomeIconType.CONCIERGE);
		} else if (GlobalData.isMyProductSupported()) {
			iconView = createIconView(mActivity, iconLayout, HomeIconType.MY_PRODUCTS);
		}

		// The trailing spacer is added only with this optional icon, which keeps the spacer count
		// at one more than the icon count.
		if (iconView != null) {
			iconLayout.addView(iconView);
			iconLayout.addView(createTempMarginView(mActivity, iconLayout), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
		}

		return iconCardLayout;
	}

	/**
	 * Builds the diagnostics card: a header that goes to diagnostics, and four row buttons that
	 * each open their own action link. The order of the rows here is the order shown on screen.
	 */
	private View getDiagnosisView(final Activity mActivity) {
		View.OnClickListener onClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
					return;
				}

				VocApplication.eventLog("101", "1136");

				// When diagnostics is one of the main tabs, the header switches to that tab, which
				// happens only if the activity is a TabMainActivity. Otherwise it opens the
				// diagnosis gate screen through an action link.
				if(GlobalData.getTabOrders().contains(TabType.DIAGNOSTICS)) {
					if(!mActivity.isFinishing()) {
						if (mActivity instanceof TabMainActivity) {
							((TabMainActivity) mActivity).goTab(TabType.DIAGNOSTICS);
						}
					}
				}
				else {
					ActionLinkManager.performActionLink(mActivity, ActionLink.DIAGNOSIS_GATE_ACTIVITY.toString());
				}
			}
		};

		int cardTypeNameResId;

		// Tablets get a different card title string; the rows are the same on both kinds of
		// device.
		if(SecUtilityWrapper.isTabletDevice()) {
			cardTypeNameResId = R.string.diagnostics_tablet;
		}
		else {
			cardTypeNameResId = R.string.diagnostics;
		}
		// createCardLayout returns null only for an empty title or a null listener. Neither
		// happens here, but the null branch still returns no card.
		ViewGroup diagnosisView = createCardLayout(mActivity, mActivity.getString(cardTypeNameResId), R.layout.home_card_diagnosis, onClickListener);
		if (diagnosisView != null) {
			ViewGroup contentsLayout = diagnosisView.findViewById(R.id.horizontal_contents_layout);
			contentsLayout.setVisibility(View.VISIBLE);

			// Each row takes a type (which picks its layout and its support check), a foreground
			// icon, a shared background, a title, an action link and an event id that is logged
			// when the row is tapped.
			ViewGroup iconLayout = createDiagnosisCardViewInternalIconView(mActivity, DiagnosisCardModel.CardViewType.QUICK_CHECKS, contentsLayout, R.drawable.more_ic_diag_quickcheck, R.drawable.home_row_icon_bg, mActivity.getString(R.string.quick_checks), "voc://view/diagnosisQuickChecks", "1305");
			contentsLayout.addView(iconLayout);
			iconLayout = createDiagnosisCardViewInternalIconView(mActivity, DiagnosisCardModel.CardViewType.HW_DIAGNOSIS, contentsLayout, R.drawable.more_ic_diag_hwdiag, R.drawable.home_row_icon_bg, mActivity.getString(R.string.hw_diagnosis), "voc://view/diagnosisGate", "1301");
			contentsLayout.addView(iconLayout);
			String ramDiskTitleString;
			// Which title the storage row gets depends on RamDiskUtility.supportDiskOptimize();
			// the action link is the same either way.
			if(RamDiskUtility.supportDiskOptimize() == false) {
				ramDiskTitleString = mActivity.getString(R.string.disk_space_optimization);
			} else {
				ramDiskTitleString = mActivity.getString(R.string.ram_optimization_title);
			}
			iconLayout = createDiagnosisCardViewInternalIconView(mActivity, DiagnosisCardModel.CardViewType.RAM_STORAGE, contentsLayout, R.drawable.more_ic_diag_stsave, R.drawable.home_row_icon_bg, ramDiskTitleString, "voc://view/ramDiskOptimization", "1302");
			contentsLayout.addView(iconLayout);
			iconLayout = createDiagnosisCardViewInternalIconView(mActivity, DiagnosisCardModel.CardViewType.RECOMMENDED_SETTING, contentsLayout, R.drawable.more_ic_diag_setting, R.drawable.home_row_icon_bg, mActivity.getString(R.string.recommended_settings), "voc://view/recommendedSettings", "1303");
			contentsLayout.addView(iconLayout);

			// Auto-mirroring flips the arrow drawable in right-to-left layouts, so it keeps
			// pointing toward the reading direction.
			ImageView goToImg = diagnosisView.findViewById(R.id.home_card_info_image);
			goToImg.getDrawable().setAutoMirrored(true);
			return diagnosisView;
		}
		return null;
	}

    /**
     * Inflates one diagnosis row button for the given type. The action link is stored as the view
     * tag and opened on click. The click is refused with a toast when the device does not support
     * that feature.
     */
    private ViewGroup createDiagnosisCardViewInternalIconView(final Activity mActivity, final DiagnosisCardModel.CardViewType type, ViewGroup parentView, int icon, int noBusinessIcon, String title, final String actionLink, final String eventID) {
        ViewGroup iconLayout = null;
        // Returns null only when both the title and the link are null; the four callers above
        // always pass both.
        if (title == null && actionLink == null) {
            return iconLayout;
        }
        final LayoutInflater layoutInflater = (android.view.LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Each known type has its own row layout; any other type falls back to the generic row
        // button layout.
        switch (type){
            case HW_DIAGNOSIS:
                iconLayout = (ViewGroup) layoutInflater.inflate(R.layout.home_card_diagnosis_row_item_button_hw, parentView, false);
                break;
            case RAM_STORAGE:
                iconLayout = (ViewGroup) layoutInflater.inflate(R.layout.home_card_diagnosis_row_item_button_ram, parentView, false);
                break;
            case QUICK_CHECKS:
                iconLayout = (ViewGroup) layoutInflater.inflate(R.layout.home_card_diagnosis_row_item_button_quick_checks, parentView, false);
                break;
            case RECOMMENDED_SETTING:
                iconLayout = (ViewGroup) layoutInflater.inflate(R.layout.home_card_diagnosis_row_item_button_recommended, parentView, false);
                break;
             default:
                iconLayout = (ViewGroup) layoutInflater.inflate(R.layout.home_card_diagnosis_row_item_button, parentView, false);
                break;
        }

        // Keeping the action link in the tag lets other code find a row's destination from the
        // view alone.
        iconLayout.setTag(actionLink);

        ImageView iconBgMageView = iconLayout.findViewById(R.id.row_bg);
        iconBgMageView.setImageResource(noBusinessIcon);

        ImageView iconImageView = iconLayout.findViewById(R.id.icon);
        iconImageView.setImageResource(icon);

        TextView textView = iconLayout.findViewById(R.id.title);
        if (textView != null) {
            textView.setText(title);
        }

        // The icon's content description is the title, so accessibility services read the same
        // label that is shown.
        iconImageView.setContentDescription(title);

        iconLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
                    return;
                }
                // The support check runs on each tap, not when the row is built, so the row always
                // appears and the user gets a toast instead of a broken screen.
                if(type.isSupportedFeature(mActivity) == false) {
                    Toast.makeText(mActivity, R.string.not_support_business, Toast.LENGTH_SHORT).show();
                    return;
                }

                VocApplication.eventLog("101", eventID);

                ActionLinkManager.performActionLink(mActivity, actionLink);
            }
        });
        return iconLayout;
    }

	/**
	 * Returns null unless the device runs a beta binary, so getView gives no card on normal
	 * builds.
	 */
	private View getOSBetaView(final Activity mActivity) {
		ViewGroup osBetaParentView = null;
		// Null is passed as the parent, so the root's layout parameters come from the eventual
		// container rather than from this layout file.
		if(DeviceInfo.isBetaBinary()) {
			LayoutInflater layoutInflater = (LayoutInflater)mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			osBetaParentView = (ViewGroup)layoutInflater.inflate(R.layout.home_card_os_beta, null, false);
			TextView osBetaGuideTextView = osBetaParentView.findViewById(R.id.text);
			osBetaGuideTextView.setText(mActivity.getResources().getString(R.string.home_os_beta_guide_message));

			// The whole card is clickable, not just a header area.
			osBetaParentView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
						return;
					}
					ActionLinkManager.performActionLink(mActivity, ActionLink.OS_BETA_MAIN_ACTIVITY.toString());
					// The current activity is finished after launching the beta screen, so going
					// back does not return to this home screen.
					mActivity.finish();
				}
			});
		}
		return osBetaParentView;
	}

	/**
	 * The card always appears. Tapping it launches the app whose package is named in the handler
	 * when that app is installed, and otherwise opens that app's store details page.
	 */
	private View getMyGalaxyView(final Activity mActivity) {
		LayoutInflater layoutInflater = (android.view.LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ViewGroup myGalaxyLayout = (ViewGroup) layoutInflater.inflate(R.layout.home_card_my_galaxy_promotion, null, false);

		myGalaxyLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String mygalaxyPackageName = "com.mygalaxy";

				if (mActivity == null || mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
					return;
				}

				// getLaunchIntentForPackage gives null when the package is not installed or has no
				// launcher activity; in that case the market intent is used instead.
				Intent intent = mActivity.getPackageManager().getLaunchIntentForPackage(mygalaxyPackageName);
				if (intent == null) {
					intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse("market://details?id=" + mygalaxyPackageName));
				}

				// resolveActivity guards against a device where no app handles the intent, such as
				// one with no store installed; in that case the tap does nothing instead of
				// throwing ActivityNotFoundException.
				if (intent.resolveActivity(mActivity.getPackageManager()) != null) {
					mActivity.startActivity(intent);
				}
			}
		});

		return myGalaxyLayout;
	}

	private View getBannerView(Activity mActivity) {
		// Not implement
		return null;
	}

	/**
	 * The benefits card header opens the benefits screen and logs its event. The body is made by
	 * BenefitsHomeView from the benefit data in HomeData.
	 */
	private View getBenefitsView(final Activity mActivity) {
		ViewGroup benefitsLayout = null;
		ViewGroup contentsLayout;

		String typeName = mActivity.getString(R.string.mybenefits);
		benefitsLayout = createDefaultCardLayout(mActivity, typeName, "voc://activity/loyalty/benefit", "1135");

		if (benefitsLayout != null) {
			contentsLayout = benefitsLayout.findViewById(R.id.vertical_contents_layout);
			List<Map<String, Object>> cardList = HomeData.getInstance().getBenefitDataList();
			// When BenefitsHomeView gives no container, the whole card is dropped, so an empty
			// benefits frame is never shown.
			ViewGroup container = BenefitsHomeView.getInstance().getView(mActivity, benefitsLayout, cardList);
			if(container != null) {
				contentsLayout.addView(container);
			}
			else {
				return null;
			}
		}
		return benefitsLayout;
	}

	/**
	 * Builds the news and tips card only when HomeData has at least one item; otherwise it returns
	 * null. The header switches to the article tab. The items fill slots that already exist in the
	 * header layout.
	 */
	private View getNewsAndTipsView(final Activity mActivity) {
		ViewGroup newsAndTipsLayout = null;

		List<NewsAndTipsItem> cardList = HomeData.getInstance().getNewsAndTipsDataList();
		// A null or empty list means no card at all, not an empty card.
		if (cardList != null && cardList.size() > 0) {
			View.OnClickListener onClickListener = new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()
							|| !(mActivity instanceof TabMainActivity)) {
						return;
					}

					VocApplication.eventLog("101", "1134");

					((TabMainActivity) mActivity).goTab(TabType.ARTICLE);
				}
			};

			int headerLayout = R.layout.home_card_news_and_tips_header;

			newsAndTipsLayout = createCardLayout(mActivity, mActivity.getString(R.string.title_activity_news_and_tips), headerLayout, onClickListener);

			// Phones show up to 2 items in the vertical container. Tablets use the horizontal
			// container and show up to 3 items in portrait or 4 in landscape.
			int maxItemCount = 2;
			boolean isTablet = mActivity.getResources().getBoolean(R.bool.voc_tablet_layout);
			boolean isPortrait = mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
			if (newsAndTipsLayout != null) {
				View contentsLayout = null;
				// The portrait check is taken from the current configuration, so the tablet item
				// count follows rotation only when the card is built again.
				if (isTablet) {
					contentsLayout = newsAndTipsLayout.findViewById(R.id.horizontal_contents_layout);
					maxItemCount = isPortrait ? 3 : 4;

				} else {
					contentsLayout = newsAndTipsLayout.findViewById(R.id.vertical_contents_layout);
				}

				// The layout's children are sorted in order: a child that contains the image view
				// is an item slot, and any other child is a spacer. Index j in each list then
				// refers to the j-th item and the spacer after it.
				ArrayList<View> arChildView = new ArrayList<View>();
				ArrayList<View> arDummyView = new ArrayList<View>();

				// children without an image are spacers between the items
				for (int i = 0; i < ((ViewGroup) contentsLayout).getChildCount(); i++) {
					View childview = ((ViewGroup) contentsLayout).getChildAt(i);
					if (childview.findViewById(R.id.image) == null) {
						arDummyView.add(childview);
					} else {
						arChildView.add(childview);
					}
				}

				// loopCount is the smaller of the list size and the slot limit. For example, a
				// tablet in portrait with 5 items gives min(5, 3) = 3.
				int loopCount = cardList.size() < maxItemCount ? cardList.size() : maxItemCount;
				// On tablets, the spacers stretch with weight 1 only when the row is full (3 items
				// in portrait, 4 in landscape). With fewer items they have a fixed 44dp width, so
				// the shown items stay together at the start instead of spreading out.
				if (isTablet) {
					for (int i = 0; i < arDummyView.size(); i++) {
						LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) arDummyView.get(i).getLayoutParams();
						// A loopCount the switch does not list, such as 4 in portrait (which
						// cannot happen here), leaves the spacer params as the layout set them.
						if (isPortrait) {
							switch (loopCount) {
								case 1:
								case 2:
									params.width = Utility.dpToPx(44f);
									params.weight = 0;
									break;
								case 3:
									params.width = 0;
									params.weight = 1;
									break;
							}
						} else {
							switch (loopCount) {
								case 1:
								case 2:
								case 3:
									params.width = Utility.dpToPx(44f);
									params.weight = 0;
									break;
								case 4:
									params.width = 0;
									params.weight = 1;
									break;
							}
						}
						arDummyView.get(i).setLayoutParams(params);
					}
				}

				// Items beyond the slots in the layout are skipped by the size check. Spacer j is
				// shown only between items. With loopCount 3, spacers 0 and 1 become visible,
				// while spacer 2 and any unused slots keep the visibility the layout gave them.
				for (int j = 0; j < loopCount; j++) {
					if (arChildView.size() - 1 >= j) {
						// The condition j < loopCount - 1 is what stops a spacer from appearing
						// after the last shown item.
						if (j < (loopCount - 1) && j < arDummyView.size()) {
							if (arDummyView.size() > 0 && arDummyView.get(j) != null) {
								arDummyView.get(j).setVisibility(View.VISIBLE);
							}
						}

						if (arChildView.get(j) != null) {
							arChildView.get(j).setVisibility(View.VISIBLE);
							createNewsAndTipsCardItem(mActivity, arChildView.get(j), j, cardList.get(j));
						}
					}
				}
			}
		}

		return newsAndTipsLayout;
	}

	/**
	 * The community card header switches to the community tab only when that tab exists and the
	 * activity is a TabMainActivity; in any other case a tap only logs the event.
	 */
	private View getCommunityView(final Activity mActivity) {
		View.OnClickListener clickListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
					return;
				}

				VocApplication.eventLog("101", "1137");

				// When the community tab is not present, the header does nothing beyond logging.
				if(GlobalData.getTabOrders().contains(TabType.COMMUNITY)) {
					if (mActivity instanceof TabMainActivity) {
						((TabMainActivity) mActivity).goTab(TabType.COMMUNITY);
					}
				}
			}
		};

        ViewGroup communityCardLayout;
		ViewGroup verticalContentsLayout;
		String typeName = mActivity.getString(R.string.community);

        communityCardLayout = createDefaultCardLayout(mActivity, typeName, clickListener);
		if (communityCardLayout != null) {
			verticalContentsLayout = communityCardLayout.findViewById(R.id.vertical_contents_layout);
			List<Map<String, Object>> cardList = HomeData.getInstance().getCommunityDataList();
			CommunityHomeView communityHomeView = new CommunityHomeView();
			ViewGroup container = communityHomeView.getView(mActivity, cardList);
			if(container != null) {
				// A view can have only one parent, and addView throws IllegalStateException for a
				// view that already has one. The container is therefore detached from any earlier
				// parent first.
				if(container.getParent() != null) {
					((ViewGroup)container.getParent()).removeView(container);
				}

				verticalContentsLayout.addView(container);
			}
			else {
				return null;
			}
		}

		return communityCardLayout;
	}

	/**
	 * Fills up to three fixed notice slots from HomeData in list order and hides the unused slots.
	 * The header opens the notice screen.
	 */
	private View getNoticeView(Activity mActivity) {
		ViewGroup noticeCardLayout = null;

		noticeCardLayout = createDefaultCardLayout(mActivity, mActivity.getString(R.string.title_activity_notice), "voc://view/notice", "2003");

		if (noticeCardLayout != null) {
			ViewGroup verticalContentsLayout = noticeCardLayout.findViewById(R.id.vertical_contents_layout);
			// With attachToRoot set to true, inflate returns the root, here the vertical contents
			// layout. The slot lookups below therefore search the inflated item layout through
			// that root.
			View cardView = mActivity.getLayoutInflater().inflate(R.layout.home_card_notice_item, verticalContentsLayout, true);
			int[] cardIdList = { R.id.notice_card_1, R.id.notice_card_2, R.id.notice_card_3 };

			ArrayList<View> cardViewList = new ArrayList<View>(cardIdList.length);
			for (int id : cardIdList) {
				cardViewList.add(cardView.findViewById(id));
			}

			List<NoticeItem> noticeItemList = HomeData.getInstance().getNoticeDataList();
			// Only the first three notices are shown; a list of 5 is cut to 3.
			int listSize = noticeItemList.size();
			if (listSize > cardIdList.length) {
				listSize = cardIdList.length;
			}

			for (int i = 0; i < listSize; i++) {
				// Slots are taken from the front of the list, so what remains in cardViewList
				// afterwards is exactly the unused slots, which are hidden at the end.
				View v = cardViewList.remove(0);
				TextView textView1 = v.findViewById(R.id.title);
				TextView textView2 = v.findViewById(R.id.summary);
				CharSequence title = noticeItemList.get(i).mTitle;
				CharSequence summary = noticeItemList.get(i).mSummary;

				textView1.setText(title);
				// A notice already read is dimmed to 45% opacity but can still be tapped.
				if (NoticeReadChecker.NORMAL_NOTICE.isRead(noticeItemList.get(i).mId)) {
					v.setAlpha(0.45f);
				}
				if (!TextUtils.isEmpty(summary)) {
					textView2.setText(summary);
				} else {
					textView2.setVisibility(View.GONE);
				}

				// The divider under the last shown notice is hidden, so no line is drawn below the
				// final entry.
				if (i == (listSize - 1)) {
					v.findViewById(android.support.design.R.id.divider).setVisibility(View.GONE);
				}

				// The listener holds the activity only weakly, so a card kept past the activity's
				// life does not keep the activity in memory; a tap after that does nothing.
				final WeakReference<Activity> weakActivity = new WeakReference<Activity>(mActivity);
				v.setTag(noticeItemList.get(i));
				v.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (weakActivity.get() == null || weakActivity.get().isFinishing()) {
							return;
						}
						NoticeItem s = (NoticeItem)v.getTag();
						s.doActionLink(weakActivity.get());
						VocApplication.eventLog("101", "2242", Utility.getJson("id", Long.toString(s.mId)));
					}
				});

				// With a single notice, the one slot is given a fixed height of 72dp, a summary of
				// at most 2 lines and a 2dp gap above the summary, so that it fills its space.
				if (listSize == 1) {
					int topMargin = Utility.dp2px(mActivity, 2);
					ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) textView2.getLayoutParams();
					params.topMargin = topMargin;
					textView2.setMaxLines(2);
					textView2.setLayoutParams(params);

					ViewGroup.LayoutParams cardViewParams = v.getLayoutParams();
					cardViewParams.height = Utility.dp2px(mActivity, 72);
					v.setLayoutParams(cardViewParams);
				}
			}

			// With 2 notices, slot 3 is hidden here; with none, all three are hidden and only the
			// header remains.
			for (View v : cardViewList) {
				v.setVisibility(View.GONE);
			}
		}

		return noticeCardLayout;
	}

	/**
	 * Makes one shortcut icon from a HomeIconType. The type supplies the icon, the title, the link
	 * and the event id. Tapping logs the event, checks the account when the type needs it,
	 * navigates, and then clears that icon's badge on screen and in BadgeManager.
	 */
	private ViewGroup createIconView(final Activity mActivity, ViewGroup parentView, final HomeIconType type) {
		if (type == null) {
			return null;
		}

		LayoutInflater layoutInflater = (android.view.LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Every icon uses the generic row layout, which the click handler expects to hold both the
		// badge_count and dot_badge views.
		ViewGroup iconLayout = (ViewGroup) layoutInflater.inflate(R.layout.home_card_diagnosis_row_item_button, parentView, false);
		iconLayout.setTag(type);

		ImageView iconImageView = iconLayout.findViewById(R.id.icon);
		iconImageView.setImageResource(type.mIconRes);

		final TextView textView = iconLayout.findViewById(R.id.title);
		textView.setText(type.mTitleStringRes);

		iconImageView.setContentDescription(mActivity.getResources().getString(type.mTitleStringRes));

		final ViewGroup group = iconLayout;

		iconLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
					return;
				}

				// The event is logged before the account check, so a tap that stops at sign-in is
				// still counted.
				VocApplication.eventLog("101", type.mEventId, null);

				// For the account types, a failed precheck returns before navigating and before
				// the badge is cleared, so the badge stays until a tap that succeeds.
				if(HomeIconType.needAccountData(type) && !SamsungAccountHelper2.precheckAccountState(mActivity) ) {
					return;
				}

				// CONCIERGE has no action link; it is handled below by switching tabs instead.
				if (type != HomeIconType.CONCIERGE) {
					ActionLinkManager.performActionLink(mActivity, type.mActionLink);
				}

				// Both badge views are hidden whatever the icon type, since each icon uses the
				// same layout with both views.
				group.findViewById(R.id.badge_count).setVisibility(View.GONE);
				group.findViewById(R.id.dot_badge).setVisibility(View.GONE);

				// The stored badge state is turned off too, so the badge does not return when the
				// card is built again. Community and coupon also set their counts to zero.
				switch (type) {
				case FEEDBACK_LIST:
					BadgeManager.getInstance().setBadgeEnable(BadgeManager.BadgeType.FEEDBACK, false);
					break;
				case NATIVE_COMMUNITY:
					// Check and reset menu item here
					BadgeManager.getInstance().setCommunityBadgeCount(0);
					BadgeManager.getInstance().setBadgeEnable(BadgeManager.BadgeType.COMMUNITY, false);
					break;
				case BENEFITS:
					BadgeManager.getInstance().setCouponBadgeCount(0);
					BadgeManager.getInstance().setBadgeEnable(BadgeManager.BadgeType.COUPON, false);
					break;
				case NOTICE:
					BadgeManager.getInstance().setBadgeEnable(BadgeManager.BadgeType.NOTICE, false);
					break;
				case CONCIERGE:
					if (mActivity instanceof TabMainActivity) {
						((TabMainActivity) mActivity).goTab(TabType.CONCIERGE);
					}
					break;
				default:
					break;
				}
			}
		});

		return iconLayout;
	}

	/**
	 * Makes a card frame from the given layout, whose views with ids home_card_info_shortcut and
	 * home_card_info_title take the listener and the title. Returns null for an empty title or a
	 * null listener.
	 */
	private ViewGroup createCardLayout(final Activity mActivity, String cardTypeName, int layoutResourceId, View.OnClickListener onClickListener) {
		if (TextUtils.isEmpty(cardTypeName) || onClickListener == null) {
			return null;
		}
		LayoutInflater layoutInflater = (android.view.LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		ViewGroup cardLayout = (ViewGroup) layoutInflater.inflate(layoutResourceId, null, false);
		ViewGroup goToMainLayout = cardLayout.findViewById(R.id.home_card_info_shortcut);
		TextView cardTypeTV = cardLayout.findViewById(R.id.home_card_info_title);

		cardTypeTV.setText(cardTypeName);
		goToMainLayout.setOnClickListener(onClickListener);
		return cardLayout;
	}

	/**
	 * Wraps an action link and event id in a listener that rechecks the activity, logs the event
	 * when the id is non-empty, and opens the link, then builds the default card frame with it.
	 */
	private ViewGroup createDefaultCardLayout(final Activity mActivity, String cardTypeName, final String intoActionLink, final String eventId) {
		View.OnClickListener onClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
					return;
				}

				// A null or empty event id skips logging but still opens the link.
				if(eventId != null && eventId.length() > 0) {
					VocApplication.eventLog("101", eventId);
				}

				ActionLinkManager.performActionLink(mActivity, intoActionLink);
			}
		};
		return createDefaultCardLayout(mActivity, cardTypeName, onClickListener);
	}

	/**
	 * Same as createCardLayout, but always inflates the default card layout and mirrors its
	 * more-arrow for right-to-left layouts.
	 */
	private ViewGroup createDefaultCardLayout(final Activity mActivity, String cardTypeName, View.OnClickListener onClickListener) {
		if (TextUtils.isEmpty(cardTypeName) || onClickListener == null) {
			return null;
		}
		LayoutInflater layoutInflater = (android.view.LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		ViewGroup cardLayout = (ViewGroup) layoutInflater.inflate(R.layout.home_card_default, null, false);
		ViewGroup goToMainLayout = cardLayout.findViewById(R.id.home_card_info_shortcut);
		TextView cardTypeTV = cardLayout.findViewById(R.id.home_card_info_title);
		ImageView moreImg = cardLayout.findViewById(R.id.home_card_info_image);

        // Without auto-mirroring, the arrow would point the wrong way in right-to-left languages.
        moreImg.getDrawable().setAutoMirrored(true);

		cardTypeTV.setText(cardTypeName);
		goToMainLayout.setOnClickListener(onClickListener);
		return cardLayout;
	}
	/**
	 * Fills one news-and-tips slot with an item's thumbnail, title, optional summary, date and
	 * category, and makes the whole slot open the article. Returns null for a negative index or a
	 * null item and leaves the slot unchanged.
	 */
	private View createNewsAndTipsCardItem(final Activity mActivity, View newsAndTipsCardItemLayout, int index, final NewsAndTipsItem item) {
		if (index < 0 || item == null) {
			return null;
		}

		boolean isTablet = mActivity.getResources().getBoolean(R.bool.voc_tablet_layout);

		// On tablets, each item gets a 16dp bottom margin; phones keep the margins from the
		// layout.
		if(isTablet) {
			LinearLayout itemBase = (LinearLayout)newsAndTipsCardItemLayout.findViewById(R.id.item_base);

			LinearLayout.LayoutParams itemParams = (LinearLayout.LayoutParams)itemBase.getLayoutParams();
			itemParams.setMargins(0, 0, 0, Utility.dpToPx(16f));
			itemBase.setLayoutParams(itemParams);

		}

		ImageView thumbnailImageView = newsAndTipsCardItemLayout.findViewById(R.id.image);

		TextView titleTextView = newsAndTipsCardItemLayout.findViewById(R.id.title);
		View titleDivider = newsAndTipsCardItemLayout.findViewById(R.id.title_divider);
		TextView bodyTextView = newsAndTipsCardItemLayout.findViewById(R.id.body);
		TextView dateTextView = newsAndTipsCardItemLayout.findViewById(R.id.date);
		ImageView typeImageView = newsAndTipsCardItemLayout.findViewById(R.id.type_image);
		TextView typeTextView = newsAndTipsCardItemLayout.findViewById(R.id.type_text);

		// Glide loads the thumbnail only when its URL is non-empty; otherwise the image view keeps
		// whatever the layout gave it.
		if (!TextUtils.isEmpty(item.mThumbnail)) {
			Glide.with(mActivity)
					.load(item.mThumbnail)
					.centerCrop()
					.into(thumbnailImageView);
		}

		titleTextView.setText(item.mTitle);
		// The title divider is shown and hidden together with the summary, so no lone divider
		// appears under a title that has no body.
		if (item.mSummary != null && item.mSummary.length() > 0) {
			bodyTextView.setText(item.mSummary);
			bodyTextView.setVisibility(View.VISIBLE);
			titleDivider.setVisibility(View.VISIBLE);
		} else {
			bodyTextView.setVisibility(View.GONE);
			titleDivider.setVisibility(View.GONE);
		}

		// A creation time of zero or less hides the date; otherwise the date is printed in the
		// default locale's medium date style.
		if (item.mCreateDateTime > 0) {
			DateFormat dateformat = DateFormat.getDateInstance(DateFormat.MEDIUM);
			dateTextView.setText(dateformat.format(new Date(item.mCreateDateTime)));
		} else {
			dateTextView.setVisibility(View.GONE);
		}

		String actionLink = null;
		switch (item.mContentType) {
		case EXTERNAL:
			actionLink = item.mUrl;
			break;
		case INTERNAL:
			actionLink = "voc://view/newsAndTipsDetail?id=" + item.mId + "&title=" + item.mTitle;
			break;
		default:
			break;
		}

		// The category is looked up from the item's post type. When it is found, its tint colors
		// both the label and the icon through a color filter, and an unknown post type leaves both
		// views untouched.
		ArticleCategory itemCategory = DefaultArticleCategory.find(item.mPostType);
		if (itemCategory != null) {
			typeTextView.setText(itemCategory.getName());
			typeTextView.setTextColor(itemCategory.getTint());

			itemCategory.loadIcon(Glide.with(mActivity), typeImageView);
			// single-tint ImageView
			typeImageView.setColorFilter(itemCategory.getTint());
		}

		// A tap logs the item id and passes the item's content type and view type by enum name,
		// along with its id, URL and post type, to Articles.show.
		newsAndTipsCardItemLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
					return;
				}
				VocApplication.eventLog("101", "5101", Utility.getJson("id", Long.toString(item.mId)));

				Articles.show(mActivity, item.mContentType.name(), item.mViewType.name(), item.mId, item.mUrl, item.mPostType);
			}
		});

		return newsAndTipsCardItemLayout;
	}

	/**
	 * Returns an invisible spacer inflated against the parent, or null when there is no parent.
	 * The icon row relies on these spacers for even spacing.
	 */
	private View createTempMarginView(Activity mActivity, ViewGroup parentView) {
		if(parentView == null) {
			return null;
		}
		View view = LayoutInflater.from(mActivity).inflate(R.layout.home_temp_view, parentView, false);
		// INVISIBLE, unlike GONE, still takes up layout space, which is what lets the spacer's
		// weight push the icons apart.
		view.setVisibility(View.INVISIBLE);

		return view;
	}

  /**
   * Checks that the ImageView, target file path and url maps all hold an entry for the key.
   * @param key of LinkedHashMap.
   * @return true if all Hashmaps contain the key, otherwise false
   */
	private boolean checkAllMaps(int key) {
		if (_imageViewMap != null && _imageViewMap.size() > 0
				&& _imagePathMap != null && _imagePathMap.size() > 0
				&& _targetImageUrlMap != null && _targetImageUrlMap.size() > 0
				&& _firstTryMap != null && _firstTryMap.size() > 0
				&& _imageViewMap.containsKey(key)
				&& _imagePathMap.containsKey(key)
				&& _targetImageUrlMap.containsKey(key)
				&& _firstTryMap.containsKey(key)) {
			return true;
		}
		return false;
	}
	/**
	 * Handles a finished image download. An id missing from any map is ignored. Otherwise all four
	 * entries are removed before decoding, so each id is handled at most once, even if the decode
	 * then fails.
	 */
	private void setImageToTargetView(int transactionId, VocEngine.RequestType requestType, int errorCode, List<Map<String, Object>> list) {
		if (checkAllMaps(transactionId)) {
			ImageView targetImageView = _imageViewMap.remove(transactionId);
			String filePath = _imagePathMap.remove(transactionId);
			String targetImageUrl = _targetImageUrlMap.remove(transactionId);
			_firstTryMap.remove(transactionId);

			if (targetImageView != null && filePath != null) {
				// The first decode reads only the image size. The second decodes with a sample
				// size of 2, which halves each side; a 1200x800 file, for example, is decoded at
				// about 600x400.
				BitmapFactory.Options optionsJustBounds = new BitmapFactory.Options();
				optionsJustBounds.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(filePath, optionsJustBounds);
				optionsJustBounds.inSampleSize = 2;
				optionsJustBounds.inJustDecodeBounds = false;
				Bitmap bitmap = BitmapFactory.decodeFile(filePath, optionsJustBounds);

				// A file that cannot be decoded leaves the ImageView unchanged.
				if (bitmap != null) {
					Bitmap cropedBitmap = Bitmap.createScaledBitmap(bitmap, optionsJustBounds.outWidth, optionsJustBounds.outHeight, true);
					if (cropedBitmap != null) {
						targetImageView.setImageBitmap(cropedBitmap);
						targetImageView.invalidate();
					}
				}
			}
		}
	}

	/**
	 * Routes engine callbacks: only IMAGE_DOWNLOAD responses reach setImageToTargetView. Other
	 * request types, exceptions and progress reports are ignored.
	 */
	private final VocEngine.IListener imageDownloadListener = new VocEngine.IListener() {
		@Override
		public void onServerResponse(int transactionId, VocEngine.RequestType requestType, int errorCode, List<Map<String, Object>> resultList) {
			switch (requestType) {
			case IMAGE_DOWNLOAD:
				setImageToTargetView(transactionId, requestType, errorCode, resultList);
				break;
			default:
				break;
			}
		}

		@Override
		public void onException(int transactionId, VocEngine.RequestType requestType, int statusCode, int errorCode, String errorMessage) {
		}

		@Override
		public void onUploadProgress(int transactionId, long receivedSoFar, long totalSize) {
		}

		@Override
		public void onDownloadProgress(int transactionId, long receivedSoFar, long totalSize) {
		}
	};

	public void onDestroy() {
	}

	/**
	 * Describes each shortcut icon: its drawable, its title string, the action link it opens and
	 * the event id logged on a tap.
	 */
	public enum HomeIconType {
			FEEDBACK_LIST(R.drawable.more_ic_feedback_history, R.string.more_title_feedback_list, "voc://view/history", "1101"),
			NATIVE_COMMUNITY(R.drawable.more_ic_community, 2131362606, "voc://activity/community/mypage", "5402"),
			LITIUM_COMMUNITY(R.drawable.more_ic_community, R.string.community, "voc://activity/community/litium", "5402"),
			BENEFITS(R.drawable.more_ic_coupon, R.string.coupon, "voc://activity/loyalty/mybenefit", "11320"),
			MY_PRODUCTS(R.drawable.more_ic_myproducts, R.string.title_activity_my_products_list, "voc://view/myProductsList", "1133"),
			FAQ(R.drawable.more_ic_faq, R.string.more_faq, "voc://view/categories", "1103"),
			NOTICE(R.drawable.more_ic_notice, 2131362853, "voc://view/notice", "2003"),
			/**
			 * The null link is never passed to performActionLink, because createIconView sends
			 * CONCIERGE to the concierge tab instead.
			 */
			CONCIERGE(R.drawable.more_ic_chat, R.string.concierge_2, null, "1138");

		@DrawableRes
		int mIconRes;
		@StringRes
		int mTitleStringRes;
		String mActionLink;
		String mEventId;

		HomeIconType(@DrawableRes int iconRes, @StringRes int titleStringRes, String actionLink, String eventId) {
			mIconRes = iconRes;
			mTitleStringRes = titleStringRes;
			mActionLink = actionLink;
			mEventId = eventId;
		}

		/**
		 * Feedback, both community types and benefits require the account precheck in
		 * createIconView before navigating; the other types go straight to their links.
		 */
		static boolean needAccountData(@NonNull HomeIconType type) {
			switch (type) {
				case FEEDBACK_LIST:
				case NATIVE_COMMUNITY:
				case LITIUM_COMMUNITY:
				case BENEFITS:
					return true;
				default:
					return false;
			}
		}
	}
}
