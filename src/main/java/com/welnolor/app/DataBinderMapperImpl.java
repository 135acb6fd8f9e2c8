/*
 * Maps Android layout resource ids and view tags to the data binding classes built for this app's
 * layouts, and answers the reverse queries from tag to layout and from binding variable id to
 * name. getDataBinder first turns the resource id into an internal id through
 * INTERNAL_LAYOUT_ID_LOOKUP and reads the root view's tag. It then divides the internal id into a
 * block index that picks internalGetViewDataBinding0 or internalGetViewDataBinding1, where a
 * switch on the id and an equality check on the tag build the binding. getLayoutId goes the other
 * way, reading InnerLayoutIdLookup to turn a tag back into a resource id, and convertBrIdToString
 * reads InnerBrLookup. All lookup tables are static, filled in static initializers when the class
 * loads, and only read by the methods here.
 */
package com.welnolor.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welnolor.app.databinding.ActivityAllgushiBindingImpl;
import com.welnolor.app.databinding.ActivityBandingBindingImpl;
import com.welnolor.app.databinding.ActivityBaseBindingImpl;
import com.welnolor.app.databinding.ActivityCourseLiuyanBindingImpl;
import com.welnolor.app.databinding.ActivityDetailBindingImpl;
import com.welnolor.app.databinding.ActivityDownloadBindingImpl;
import com.welnolor.app.databinding.ActivityGushiLiuyanBindingImpl;
import com.welnolor.app.databinding.ActivityHongshuiBindingImpl;
import com.welnolor.app.databinding.ActivityJiaocaiBindingImpl;
import com.welnolor.app.databinding.ActivityJiaozaoBindingImpl;
import com.welnolor.app.databinding.ActivityMainBindingImpl;
import com.welnolor.app.databinding.ActivityMoviceDetailPlayBindingImpl;
import com.welnolor.app.databinding.ActivityMoviceNonetBindingImpl;
import com.welnolor.app.databinding.ActivityMusicPlayBinding2030x1080Impl;
import com.welnolor.app.databinding.ActivityMusicPlayBindingImpl;
import com.welnolor.app.databinding.ActivityMyorderBindingImpl;
import com.welnolor.app.databinding.ActivityMylikeBindingImpl;
import com.welnolor.app.databinding.ActivityPhoneBandingBindingImpl;
import com.welnolor.app.databinding.ActivitySearchBindingImpl;
import com.welnolor.app.databinding.ActivityStartBindingImpl;
import com.welnolor.app.databinding.ActivityWebBindingImpl;
import com.welnolor.app.databinding.ActivityYhqBindingImpl;
import com.welnolor.app.databinding.ActivityZuixinBindingImpl;
import com.welnolor.app.databinding.FootItemGushiBindingImpl;
import com.welnolor.app.databinding.FootItemGushiLiuyanBindingImpl;
import com.welnolor.app.databinding.FragmentBaseBindingImpl;
import com.welnolor.app.databinding.FragmentDownloadBindingImpl;
import com.welnolor.app.databinding.FragmentGushiBindingImpl;
import com.welnolor.app.databinding.FragmentGushiDetailBindingImpl;
import com.welnolor.app.databinding.FragmentJianjieBindingImpl;
import com.welnolor.app.databinding.FragmentLikeBindingImpl;
import com.welnolor.app.databinding.FragmentLiuyanBindingImpl;
import com.welnolor.app.databinding.FragmentOrderBindingImpl;
import com.welnolor.app.databinding.FragmentQingziBindingImpl;
import com.welnolor.app.databinding.FragmentWodeBindingImpl;
import com.welnolor.app.databinding.GushiMiddleLayoutBindingImpl;
import com.welnolor.app.databinding.HeadItemCourseLiuyanBindingImpl;
import com.welnolor.app.databinding.HeadItemGushiLiuyanBindingImpl;
import com.welnolor.app.databinding.HeaderGushiLiebiaoBindingImpl;
import com.welnolor.app.databinding.HeaderItemGushiBindingImpl;
import com.welnolor.app.databinding.HeaderItemQinziBindingImpl;
import com.welnolor.app.databinding.HeaderLiebiaoGushiBindingImpl;
import com.welnolor.app.databinding.ItemDialogPlayLiebiaoBindingImpl;
import com.welnolor.app.databinding.ItemDownloadBindingImpl;
import com.welnolor.app.databinding.ItemGushiOneBindingImpl;
import com.welnolor.app.databinding.ItemGushiTitleBindingImpl;
import com.welnolor.app.databinding.ItemGushiTwoBindingImpl;
import com.welnolor.app.databinding.ItemLiebiaoBindingImpl;
import com.welnolor.app.databinding.ItemLikeBindingImpl;
import com.welnolor.app.databinding.ItemLiuyan1BindingImpl;
import com.welnolor.app.databinding.ItemLiuyanBindingImpl;
import com.welnolor.app.databinding.ItemMoviceLiebiaoBindingImpl;
import com.welnolor.app.databinding.ItemMoviceVerticalliebiaoBindingImpl;
import com.welnolor.app.databinding.ItemQinziLiebiaoBindingImpl;
import com.welnolor.app.databinding.ItemQinziOneBindingImpl;
import com.welnolor.app.databinding.ItemQinziTitleBindingImpl;
import com.welnolor.app.databinding.ItemSearchHeadBindingImpl;
import com.welnolor.app.databinding.ItemSearchMoreBindingImpl;
import com.welnolor.app.databinding.ItemSearchOneBindingImpl;
import com.welnolor.app.databinding.ItemSearchTitleBindingImpl;
import com.welnolor.app.databinding.ItemYhqBindingImpl;
import com.welnolor.app.databinding.MusicBottomLayoutBindingImpl;
import com.welnolor.app.databinding.NotContentFooterBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Resolves a layout resource id and a view tag to the matching binding class for this module's
 * layouts. There are two lookups. The first, INTERNAL_LAYOUT_ID_LOOKUP, turns a resource id into a
 * small internal id 1 to 62. The second turns that internal id plus the tag into a concrete
 * binding. Adding a layout requires a constant, a lookup entry, a case in the right block and a
 * tag entry in InnerLayoutIdLookup, all kept in step.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids run contiguously from 1 to 62 in the order the layouts are listed. They are not
   * resource ids; 0 is kept free because the lookup returns 0 for a miss. The split into blocks of
   * 50 in getDataBinder depends on these exact values, so renumbering moves layouts between the
   * two dispatch methods.
   */
  private static final int LAYOUT_ACTIVITYALLGUSHI = 1;

  /**
   * Each constant is used only as a switch label and as a value stored in
   * INTERNAL_LAYOUT_ID_LOOKUP. Two constants sharing a value would make a switch fail to compile
   * with duplicate case labels, so each new layout takes the next unused number.
   */
  private static final int LAYOUT_ACTIVITYBANDING = 2;

  private static final int LAYOUT_ACTIVITYBASE = 3;

  private static final int LAYOUT_ACTIVITYCOURSELIUYAN = 4;

  private static final int LAYOUT_ACTIVITYDETAIL = 5;

  private static final int LAYOUT_ACTIVITYDOWNLOAD = 6;

  private static final int LAYOUT_ACTIVITYGUSHILIUYAN = 7;

  private static final int LAYOUT_ACTIVITYHONGSHUI = 8;

  private static final int LAYOUT_ACTIVITYJIAOCAI = 9;

  private static final int LAYOUT_ACTIVITYJIAOZAO = 10;

  private static final int LAYOUT_ACTIVITYMAIN = 11;

  private static final int LAYOUT_ACTIVITYMOVICEDETAILPLAY = 12;

  private static final int LAYOUT_ACTIVITYMOVICENONET = 13;

  /**
   * Id 14 is the only internal id with two accepted tags, one for the plain layout folder and one
   * for the layout-2030x1080 folder. Both tags map to this single id, and the tag alone decides
   * which of the two binding classes is built.
   */
  private static final int LAYOUT_ACTIVITYMUSICPLAY = 14;

  private static final int LAYOUT_ACTIVITYMYLIKE = 15;

  private static final int LAYOUT_ACTIVITYPHONEBANDING = 16;

  private static final int LAYOUT_ACTIVITYSEARCH = 17;

  private static final int LAYOUT_ACTIVITYSTART = 18;

  private static final int LAYOUT_ACTIVITYWEB = 19;

  private static final int LAYOUT_ACTIVITYYHQ = 20;

  private static final int LAYOUT_ACTIVITYZUIXIN = 21;

  private static final int LAYOUT_FOOTITEMGUSHI = 22;

  private static final int LAYOUT_FOOTITEMGUSHILIUYAN = 23;

  private static final int LAYOUT_FRAGMENTBASE = 24;

  private static final int LAYOUT_FRAGMENTDOWNLOAD = 25;

  private static final int LAYOUT_FRAGMENTGUSHI = 26;

  private static final int LAYOUT_FRAGMENTGUSHIDETAIL = 27;

  private static final int LAYOUT_FRAGMENTJIANJIE = 28;

  private static final int LAYOUT_FRAGMENTLIKE = 29;

  private static final int LAYOUT_FRAGMENTLIUYAN = 30;

  private static final int LAYOUT_FRAGMENTQINGZI = 31;

  private static final int LAYOUT_FRAGMENTWODE = 32;

  private static final int LAYOUT_GUSHIMIDDLELAYOUT = 33;

  private static final int LAYOUT_HEADITEMCOURSELIUYAN = 34;

  private static final int LAYOUT_HEADITEMGUSHILIUYAN = 35;

  private static final int LAYOUT_HEADERGUSHILIEBIAO = 36;

  private static final int LAYOUT_HEADERITEMGUSHI = 37;

  private static final int LAYOUT_HEADERITEMQINZI = 38;

  private static final int LAYOUT_HEADERLIEBIAOGUSHI = 39;

  private static final int LAYOUT_ITEMDIALOGPLAYLIEBIAO = 40;

  private static final int LAYOUT_ITEMDOWNLOAD = 41;

  private static final int LAYOUT_ITEMGUSHIONE = 42;

  private static final int LAYOUT_ITEMGUSHITITLE = 43;

  private static final int LAYOUT_ITEMGUSHITWO = 44;

  private static final int LAYOUT_ITEMLIEBIAO = 45;

  private static final int LAYOUT_ITEMLIKE = 46;

  private static final int LAYOUT_ITEMLIUYAN = 47;

  private static final int LAYOUT_ITEMLIUYAN1 = 48;

  private static final int LAYOUT_ITEMMOVICELIEBIAO = 49;

  /**
   * Id 50 is the highest id that the block formula sends to internalGetViewDataBinding0, so its
   * case is the last one in that method.
   */
  private static final int LAYOUT_ITEMMOVICEVERTICALLIEBIAO = 50;

  /**
   * Id 51 opens the second block, since (51 - 1) / 50 = 1. That is why its case sits in
   * internalGetViewDataBinding1 rather than beside the ids above it.
   */
  private static final int LAYOUT_ITEMQINZILIEBIAO = 51;

  private static final int LAYOUT_ITEMQINZIONE = 52;

  private static final int LAYOUT_ITEMQINZITITLE = 53;

  private static final int LAYOUT_ITEMSEARCHHEAD = 54;

  private static final int LAYOUT_ITEMSEARCHMORE = 55;

  private static final int LAYOUT_ITEMSEARCHONE = 56;

  private static final int LAYOUT_ITEMSEARCHTITLE = 57;

  private static final int LAYOUT_ITEMYHQ = 58;

  private static final int LAYOUT_MUSICBOTTOMLAYOUT = 59;

  private static final int LAYOUT_NOTCONTENTFOOTER = 60;

  /**
   * Ids 61 and 62 follow not_content_footer instead of sitting in alphabetical order. Only the
   * values matter, because both lookup tables and the switch cases key on the number, not on its
   * position in the list.
   */
  private static final int LAYOUT_ACTIVITYMYORDER = 61;

  private static final int LAYOUT_FRAGMENTORDER = 62;

  /**
   * The capacity of 62 matches the number of internal ids. The table maps an R.layout resource id
   * to the internal id used by the switch statements below.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(62);

  static {
    // Each put keys the table by the R.layout value, so getDataBinder needs only the resource id
    // it was given. A resource id missing here reads back as 0 there, and the mapper returns null
    // instead of throwing. Putting the same resource id twice would keep only the later internal
    // id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_allgushi, LAYOUT_ACTIVITYALLGUSHI);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_banding, LAYOUT_ACTIVITYBANDING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base, LAYOUT_ACTIVITYBASE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_course_liuyan, LAYOUT_ACTIVITYCOURSELIUYAN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_detail, LAYOUT_ACTIVITYDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_download, LAYOUT_ACTIVITYDOWNLOAD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gushi_liuyan, LAYOUT_ACTIVITYGUSHILIUYAN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hongshui, LAYOUT_ACTIVITYHONGSHUI);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_jiaocai, LAYOUT_ACTIVITYJIAOCAI);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_jiaozao, LAYOUT_ACTIVITYJIAOZAO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_movice_detail_play, LAYOUT_ACTIVITYMOVICEDETAILPLAY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_movice_nonet, LAYOUT_ACTIVITYMOVICENONET);
        // Only one entry covers activity_music_play. Its two tag variants share this resource id
        // and are told apart later, in the switch.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_music_play, LAYOUT_ACTIVITYMUSICPLAY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mylike, LAYOUT_ACTIVITYMYLIKE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_phone_banding, LAYOUT_ACTIVITYPHONEBANDING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_start, LAYOUT_ACTIVITYSTART);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_yhq, LAYOUT_ACTIVITYYHQ);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_zuixin, LAYOUT_ACTIVITYZUIXIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.foot_item_gushi, LAYOUT_FOOTITEMGUSHI);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.foot_item_gushi_liuyan, LAYOUT_FOOTITEMGUSHILIUYAN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_base, LAYOUT_FRAGMENTBASE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_download, LAYOUT_FRAGMENTDOWNLOAD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gushi, LAYOUT_FRAGMENTGUSHI);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gushi_detail, LAYOUT_FRAGMENTGUSHIDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_jianjie, LAYOUT_FRAGMENTJIANJIE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_like, LAYOUT_FRAGMENTLIKE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_liuyan, LAYOUT_FRAGMENTLIUYAN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_qingzi, LAYOUT_FRAGMENTQINGZI);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wode, LAYOUT_FRAGMENTWODE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gushi_middle_layout, LAYOUT_GUSHIMIDDLELAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.head_item_course_liuyan, LAYOUT_HEADITEMCOURSELIUYAN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.head_item_gushi_liuyan, LAYOUT_HEADITEMGUSHILIUYAN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_gushi_liebiao, LAYOUT_HEADERGUSHILIEBIAO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_item_gushi, LAYOUT_HEADERITEMGUSHI);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_item_qinzi, LAYOUT_HEADERITEMQINZI);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_liebiao_gushi, LAYOUT_HEADERLIEBIAOGUSHI);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dialog_play_liebiao, LAYOUT_ITEMDIALOGPLAYLIEBIAO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_download, LAYOUT_ITEMDOWNLOAD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gushi_one, LAYOUT_ITEMGUSHIONE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gushi_title, LAYOUT_ITEMGUSHITITLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gushi_two, LAYOUT_ITEMGUSHITWO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_liebiao, LAYOUT_ITEMLIEBIAO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_like, LAYOUT_ITEMLIKE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_liuyan, LAYOUT_ITEMLIUYAN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_liuyan1, LAYOUT_ITEMLIUYAN1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_movice_liebiao, LAYOUT_ITEMMOVICELIEBIAO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_movice_verticalliebiao, LAYOUT_ITEMMOVICEVERTICALLIEBIAO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_qinzi_liebiao, LAYOUT_ITEMQINZILIEBIAO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_qinzi_one, LAYOUT_ITEMQINZIONE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_qinzi_title, LAYOUT_ITEMQINZITITLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_head, LAYOUT_ITEMSEARCHHEAD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_more, LAYOUT_ITEMSEARCHMORE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_one, LAYOUT_ITEMSEARCHONE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_title, LAYOUT_ITEMSEARCHTITLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_yhq, LAYOUT_ITEMYHQ);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.music_bottom_layout, LAYOUT_MUSICBOTTOMLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.not_content_footer, LAYOUT_NOTCONTENTFOOTER);
        // SparseIntArray keeps its keys sorted on insert, so the order of these puts has no effect
        // on lookups. Only the pairing of each resource id with its constant matters.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_myorder, LAYOUT_ACTIVITYMYORDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order, LAYOUT_FRAGMENTORDER);
  }

  /**
   * Builds the binding for internal ids 1 to 50. For the matched id, the tag must equal the exact
   * string recorded for that layout, which carries the resource folder and a trailing _0. A match
   * constructs the binding class over the given view and component, and any other tag throws
   * IllegalArgumentException naming the layout and the tag received. For example, id 41 with tag
   * layout/item_download_0 returns a new ItemDownloadBindingImpl, while the same id with tag
   * layout/item_like_0 throws.
   */
  public final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view, int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_ACTIVITYALLGUSHI: {
        // Calling equals on the literal means a null tag simply fails the test and reaches the
        // throw instead of causing a NullPointerException. In practice getDataBinder already
        // rejects a null tag before calling here.
        if ("layout/activity_allgushi_0".equals(tag)) {
          return new ActivityAllgushiBindingImpl(component, view);
        }
        // The tag exists but belongs to another layout or variant, so the view and the requested
        // layout disagree. Throwing here, rather than returning null, lets the caller tell a
        // mismatched tag apart from an unknown layout, which yields null.
        throw new IllegalArgumentException("The tag for activity_allgushi is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBANDING: {
        if ("layout/activity_banding_0".equals(tag)) {
          return new ActivityBandingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_banding is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBASE: {
        if ("layout/activity_base_0".equals(tag)) {
          return new ActivityBaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_base is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOURSELIUYAN: {
        if ("layout/activity_course_liuyan_0".equals(tag)) {
          return new ActivityCourseLiuyanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_course_liuyan is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDETAIL: {
        if ("layout/activity_detail_0".equals(tag)) {
          return new ActivityDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDOWNLOAD: {
        if ("layout/activity_download_0".equals(tag)) {
          return new ActivityDownloadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_download is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGUSHILIUYAN: {
        if ("layout/activity_gushi_liuyan_0".equals(tag)) {
          return new ActivityGushiLiuyanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gushi_liuyan is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHONGSHUI: {
        if ("layout/activity_hongshui_0".equals(tag)) {
          return new ActivityHongshuiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_hongshui is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYJIAOCAI: {
        if ("layout/activity_jiaocai_0".equals(tag)) {
          return new ActivityJiaocaiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_jiaocai is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYJIAOZAO: {
        if ("layout/activity_jiaozao_0".equals(tag)) {
          return new ActivityJiaozaoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_jiaozao is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMOVICEDETAILPLAY: {
        if ("layout/activity_movice_detail_play_0".equals(tag)) {
          return new ActivityMoviceDetailPlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_movice_detail_play is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMOVICENONET: {
        if ("layout/activity_movice_nonet_0".equals(tag)) {
          return new ActivityMoviceNonetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_movice_nonet is invalid. Received: " + tag);
      }
      // This case checks two tags in turn and builds a different binding class for each.
      case  LAYOUT_ACTIVITYMUSICPLAY: {
        if ("layout/activity_music_play_0".equals(tag)) {
          return new ActivityMusicPlayBindingImpl(component, view);
        }
        // This second accepted tag selects the binding built for the layout-2030x1080 folder. The
        // order of the two checks does not matter because the strings differ, and a tag matching
        // neither one still throws below.
        if ("layout-2030x1080/activity_music_play_0".equals(tag)) {
          return new ActivityMusicPlayBinding2030x1080Impl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_music_play is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYLIKE: {
        if ("layout/activity_mylike_0".equals(tag)) {
          return new ActivityMylikeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mylike is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHONEBANDING: {
        if ("layout/activity_phone_banding_0".equals(tag)) {
          return new ActivityPhoneBandingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_phone_banding is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCH: {
        if ("layout/activity_search_0".equals(tag)) {
          return new ActivitySearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTART: {
        if ("layout/activity_start_0".equals(tag)) {
          return new ActivityStartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_start is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEB: {
        if ("layout/activity_web_0".equals(tag)) {
          return new ActivityWebBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYYHQ: {
        if ("layout/activity_yhq_0".equals(tag)) {
          return new ActivityYhqBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_yhq is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYZUIXIN: {
        if ("layout/activity_zuixin_0".equals(tag)) {
          return new ActivityZuixinBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_zuixin is invalid. Received: " + tag);
      }
      case  LAYOUT_FOOTITEMGUSHI: {
        if ("layout/foot_item_gushi_0".equals(tag)) {
          return new FootItemGushiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for foot_item_gushi is invalid. Received: " + tag);
      }
      case  LAYOUT_FOOTITEMGUSHILIUYAN: {
        if ("layout/foot_item_gushi_liuyan_0".equals(tag)) {
          return new FootItemGushiLiuyanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for foot_item_gushi_liuyan is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBASE: {
        if ("layout/fragment_base_0".equals(tag)) {
          return new FragmentBaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_base is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDOWNLOAD: {
        if ("layout/fragment_download_0".equals(tag)) {
          return new FragmentDownloadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_download is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGUSHI: {
        if ("layout/fragment_gushi_0".equals(tag)) {
          return new FragmentGushiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_gushi is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGUSHIDETAIL: {
        if ("layout/fragment_gushi_detail_0".equals(tag)) {
          return new FragmentGushiDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_gushi_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTJIANJIE: {
        if ("layout/fragment_jianjie_0".equals(tag)) {
          return new FragmentJianjieBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_jianjie is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLIKE: {
        if ("layout/fragment_like_0".equals(tag)) {
          return new FragmentLikeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_like is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLIUYAN: {
        if ("layout/fragment_liuyan_0".equals(tag)) {
          return new FragmentLiuyanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_liuyan is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTQINGZI: {
        if ("layout/fragment_qingzi_0".equals(tag)) {
          return new FragmentQingziBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_qingzi is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWODE: {
        if ("layout/fragment_wode_0".equals(tag)) {
          return new FragmentWodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wode is invalid. Received: " + tag);
      }
      case  LAYOUT_GUSHIMIDDLELAYOUT: {
        if ("layout/gushi_middle_layout_0".equals(tag)) {
          return new GushiMiddleLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for gushi_middle_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_HEADITEMCOURSELIUYAN: {
        if ("layout/head_item_course_liuyan_0".equals(tag)) {
          return new HeadItemCourseLiuyanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for head_item_course_liuyan is invalid. Received: " + tag);
      }
      case  LAYOUT_HEADITEMGUSHILIUYAN: {
        if ("layout/head_item_gushi_liuyan_0".equals(tag)) {
          return new HeadItemGushiLiuyanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for head_item_gushi_liuyan is invalid. Received: " + tag);
      }
      case  LAYOUT_HEADERGUSHILIEBIAO: {
        if ("layout/header_gushi_liebiao_0".equals(tag)) {
          return new HeaderGushiLiebiaoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_gushi_liebiao is invalid. Received: " + tag);
      }
      case  LAYOUT_HEADERITEMGUSHI: {
        if ("layout/header_item_gushi_0".equals(tag)) {
          return new HeaderItemGushiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_item_gushi is invalid. Received: " + tag);
      }
      case  LAYOUT_HEADERITEMQINZI: {
        if ("layout/header_item_qinzi_0".equals(tag)) {
          return new HeaderItemQinziBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_item_qinzi is invalid. Received: " + tag);
      }
      case  LAYOUT_HEADERLIEBIAOGUSHI: {
        if ("layout/header_liebiao_gushi_0".equals(tag)) {
          return new HeaderLiebiaoGushiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_liebiao_gushi is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDIALOGPLAYLIEBIAO: {
        if ("layout/item_dialog_play_liebiao_0".equals(tag)) {
          return new ItemDialogPlayLiebiaoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dialog_play_liebiao is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDOWNLOAD: {
        if ("layout/item_download_0".equals(tag)) {
          return new ItemDownloadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_download is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGUSHIONE: {
        if ("layout/item_gushi_one_0".equals(tag)) {
          return new ItemGushiOneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_gushi_one is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGUSHITITLE: {
        if ("layout/item_gushi_title_0".equals(tag)) {
          return new ItemGushiTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_gushi_title is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGUSHITWO: {
        if ("layout/item_gushi_two_0".equals(tag)) {
          return new ItemGushiTwoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_gushi_two is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLIEBIAO: {
        if ("layout/item_liebiao_0".equals(tag)) {
          return new ItemLiebiaoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_liebiao is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLIKE: {
        if ("layout/item_like_0".equals(tag)) {
          return new ItemLikeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_like is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLIUYAN: {
        if ("layout/item_liuyan_0".equals(tag)) {
          return new ItemLiuyanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_liuyan is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLIUYAN1: {
        if ("layout/item_liuyan1_0".equals(tag)) {
          return new ItemLiuyan1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_liuyan1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMOVICELIEBIAO: {
        if ("layout/item_movice_liebiao_0".equals(tag)) {
          return new ItemMoviceLiebiaoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_movice_liebiao is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMOVICEVERTICALLIEBIAO: {
        if ("layout/item_movice_verticalliebiao_0".equals(tag)) {
          return new ItemMoviceVerticalliebiaoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_movice_verticalliebiao is invalid. Received: " + tag);
      }
    }
    // Reached only for an id with no case in this block. getDataBinder sends only ids 1 to 50
    // here, and each of those either returns or throws above.
    return null;
  }

  /**
   * Handles internal ids 51 to 62 with the same rules as the first block. A layout added past id
   * 62 belongs here until the block reaches 100.
   */
  public final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view, int internalId, Object tag) {
    switch(internalId) {
      // Id 51 is the first case here. The cases in this block cover only ids 51 to 62, so an id
      // from 1 to 50 passed to this method would fall through to null.
      case  LAYOUT_ITEMQINZILIEBIAO: {
        if ("layout/item_qinzi_liebiao_0".equals(tag)) {
          return new ItemQinziLiebiaoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_qinzi_liebiao is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMQINZIONE: {
        if ("layout/item_qinzi_one_0".equals(tag)) {
          return new ItemQinziOneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_qinzi_one is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMQINZITITLE: {
        if ("layout/item_qinzi_title_0".equals(tag)) {
          return new ItemQinziTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_qinzi_title is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHHEAD: {
        if ("layout/item_search_head_0".equals(tag)) {
          return new ItemSearchHeadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_head is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHMORE: {
        if ("layout/item_search_more_0".equals(tag)) {
          return new ItemSearchMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_more is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHONE: {
        if ("layout/item_search_one_0".equals(tag)) {
          return new ItemSearchOneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_one is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHTITLE: {
        if ("layout/item_search_title_0".equals(tag)) {
          return new ItemSearchTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_title is invalid. Received: " + tag);
      }
      // Worked example: R.layout.item_yhq looks up to 58, and (58 - 1) / 50 = 1 routes it here.
      // The tag layout/item_yhq_0 then yields a new ItemYhqBindingImpl, while any other tag
      // throws.
      case  LAYOUT_ITEMYHQ: {
        if ("layout/item_yhq_0".equals(tag)) {
          return new ItemYhqBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_yhq is invalid. Received: " + tag);
      }
      case  LAYOUT_MUSICBOTTOMLAYOUT: {
        if ("layout/music_bottom_layout_0".equals(tag)) {
          return new MusicBottomLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for music_bottom_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_NOTCONTENTFOOTER: {
        if ("layout/not_content_footer_0".equals(tag)) {
          return new NotContentFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for not_content_footer is invalid. Received: " + tag);
      }
      // activity_myorder is an activity layout but lives in this block because its internal id,
      // 61, is above 50. Placement follows the number, not the kind of layout.
      case  LAYOUT_ACTIVITYMYORDER: {
        if ("layout/activity_myorder_0".equals(tag)) {
          return new ActivityMyorderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_myorder is invalid. Received: " + tag);
      }
      // Id 62 is the highest internal id, so its case is the last one in this block.
      case  LAYOUT_FRAGMENTORDER: {
        if ("layout/fragment_order_0".equals(tag)) {
          return new FragmentOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_order is invalid. Received: " + tag);
      }
    }
    // This is reached only for an internal id outside 51 to 62, which getDataBinder never passes
    // to this method.
    return null;
  }

  /**
   * Resolves one root view. An unknown layout gives null, and a known layout whose view has no tag
   * throws RuntimeException. A known layout with the wrong tag throws IllegalArgumentException
   * from the block method. A match returns a newly constructed binding on every call, never a
   * stored one.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key that is absent, and no constant is 0, so 0 here means
    // the layout is not in this module's table.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For an unknown layout the whole body is skipped, and the method returns null without ever
    // reading the view's tag.
    if(localizedLayoutId > 0) {
      // The binding class is chosen by this tag, not by the layout id alone, because one id can
      // have more than one accepted tag.
      final Object tag = view.getTag();
      // A root view without a tag fails fast with a RuntimeException and never reaches the switch.
      // That leaves the per-layout IllegalArgumentException for tags that exist but do not match.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layouts are split across two methods in blocks of 50
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Internal ids 1 to 50 give index 0 and 51 to 62 give index 1; for example, id 50 gives
      // (49)/50 = 0 and id 51 gives (50)/50 = 1. An id above 100 would give index 2, which has no
      // case here, and would silently return null. A new block therefore needs its own method and
      // case.
      switch(methodIndex) {
        // The block method's result is returned as is, and so is the IllegalArgumentException it
        // throws for a mismatched tag.
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          // Ids 51 to 62 are handled by the second block.
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for a resource id missing from INTERNAL_LAYOUT_ID_LOOKUP, for which the lookup gave
    // 0.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The array form returns null for a null or empty array before doing any lookup, so views[0]
    // below is never read out of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // This is the same translation from resource id to internal id as in the single-view form. A
    // result of 0 skips straight to the final null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other views in the array are not read here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No internal id has a case in this switch, so every known layout with a tagged first view
      // falls through to the null below. For a known layout, the only effect of this method is the
      // tag check above, which can throw.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Inverts the tag checks: it turns a root view's tag into the resource id that getDataBinder
   * accepts. For every tag listed in InnerLayoutIdLookup, passing that id back to getDataBinder
   * with a view carrying the same tag reaches a matching case.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value returned for an unknown tag, so callers only need to
    // test for 0.
    if (tag == null) {
      return 0;
    }
    // The key is the full tag string, folder prefix included. For example,
    // layout-2030x1080/activity_music_play_0 and layout/activity_music_play_0 both give
    // R.layout.activity_music_play, while a tag with a different folder or suffix finds nothing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get returns null for a missing key, and that null is turned into 0 here rather than
    // unboxed, which would throw a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an absent key, and that value is returned unchanged. Only
    // id 0 has an entry, so every other id gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list is built on each call, sized for its single entry, so a caller that changes it
    // does not affect later calls.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The only dependency is the mapper from the data binding base adapters library. It shares
    // this class's simple name but lives in another package, hence the fully qualified name.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds names for binding variable ids, keyed by id. convertBrIdToString is its only reader
   * here.
   */
  public static class InnerBrLookup {
    /**
     * The capacity of 1 matches the single entry put below.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0, named _all, is the one entry in this table.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Maps each tag string back to its resource id for getLayoutId. It mirrors the tag checks in the
   * two switch blocks, so a tag added to a case must also be added here with the same text.
   */
  public static class InnerLayoutIdLookup {
    /**
     * The capacity is 63 rather than 62 because activity_music_play has two tags, one per resource
     * qualifier. Both tags resolve to the same layout id.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(63);

    static {
      // Keys must match the literals in the switch cases character for character. A mismatch here
      // makes getLayoutId return 0 for that tag while getDataBinder still accepts it.
      sKeys.put("layout/activity_allgushi_0", R.layout.activity_allgushi);
      sKeys.put("layout/activity_banding_0", R.layout.activity_banding);
      sKeys.put("layout/activity_base_0", R.layout.activity_base);
      sKeys.put("layout/activity_course_liuyan_0", R.layout.activity_course_liuyan);
      sKeys.put("layout/activity_detail_0", R.layout.activity_detail);
      sKeys.put("layout/activity_download_0", R.layout.activity_download);
      sKeys.put("layout/activity_gushi_liuyan_0", R.layout.activity_gushi_liuyan);
      sKeys.put("layout/activity_hongshui_0", R.layout.activity_hongshui);
      sKeys.put("layout/activity_jiaocai_0", R.layout.activity_jiaocai);
      sKeys.put("layout/activity_jiaozao_0", R.layout.activity_jiaozao);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_movice_detail_play_0", R.layout.activity_movice_detail_play);
      sKeys.put("layout/activity_movice_nonet_0", R.layout.activity_movice_nonet);
      // This plain-folder tag and the layout-2030x1080 tag below map to the same value, so
      // getLayoutId cannot tell the two variants apart. Only the switch in
      // internalGetViewDataBinding0 does, by tag.
      sKeys.put("layout/activity_music_play_0", R.layout.activity_music_play);
      sKeys.put("layout-2030x1080/activity_music_play_0", R.layout.activity_music_play);
      sKeys.put("layout/activity_mylike_0", R.layout.activity_mylike);
      sKeys.put("layout/activity_phone_banding_0", R.layout.activity_phone_banding);
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout/activity_start_0", R.layout.activity_start);
      sKeys.put("layout/activity_web_0", R.layout.activity_web);
      sKeys.put("layout/activity_yhq_0", R.layout.activity_yhq);
      sKeys.put("layout/activity_zuixin_0", R.layout.activity_zuixin);
      sKeys.put("layout/foot_item_gushi_0", R.layout.foot_item_gushi);
      sKeys.put("layout/foot_item_gushi_liuyan_0", R.layout.foot_item_gushi_liuyan);
      sKeys.put("layout/fragment_base_0", R.layout.fragment_base);
      sKeys.put("layout/fragment_download_0", R.layout.fragment_download);
      sKeys.put("layout/fragment_gushi_0", R.layout.fragment_gushi);
      sKeys.put("layout/fragment_gushi_detail_0", R.layout.fragment_gushi_detail);
      sKeys.put("layout/fragment_jianjie_0", R.layout.fragment_jianjie);
      sKeys.put("layout/fragment_like_0", R.layout.fragment_like);
      sKeys.put("layout/fragment_liuyan_0", R.layout.fragment_liuyan);
      sKeys.put("layout/fragment_qingzi_0", R.layout.fragment_qingzi);
      sKeys.put("layout/fragment_wode_0", R.layout.fragment_wode);
      sKeys.put("layout/gushi_middle_layout_0", R.layout.gushi_middle_layout);
      sKeys.put("layout/head_item_course_liuyan_0", R.layout.head_item_course_liuyan);
      sKeys.put("layout/head_item_gushi_liuyan_0", R.layout.head_item_gushi_liuyan);
      sKeys.put("layout/header_gushi_liebiao_0", R.layout.header_gushi_liebiao);
      sKeys.put("layout/header_item_gushi_0", R.layout.header_item_gushi);
      sKeys.put("layout/header_item_qinzi_0", R.layout.header_item_qinzi);
      sKeys.put("layout/header_liebiao_gushi_0", R.layout.header_liebiao_gushi);
      sKeys.put("layout/item_dialog_play_liebiao_0", R.layout.item_dialog_play_liebiao);
      sKeys.put("layout/item_download_0", R.layout.item_download);
      sKeys.put("layout/item_gushi_one_0", R.layout.item_gushi_one);
      sKeys.put("layout/item_gushi_title_0", R.layout.item_gushi_title);
      sKeys.put("layout/item_gushi_two_0", R.layout.item_gushi_two);
      sKeys.put("layout/item_liebiao_0", R.layout.item_liebiao);
      sKeys.put("layout/item_like_0", R.layout.item_like);
      sKeys.put("layout/item_liuyan_0", R.layout.item_liuyan);
      sKeys.put("layout/item_liuyan1_0", R.layout.item_liuyan1);
      sKeys.put("layout/item_movice_liebiao_0", R.layout.item_movice_liebiao);
      sKeys.put("layout/item_movice_verticalliebiao_0", R.layout.item_movice_verticalliebiao);
      sKeys.put("layout/item_qinzi_liebiao_0", R.layout.item_qinzi_liebiao);
      sKeys.put("layout/item_qinzi_one_0", R.layout.item_qinzi_one);
      sKeys.put("layout/item_qinzi_title_0", R.layout.item_qinzi_title);
      sKeys.put("layout/item_search_head_0", R.layout.item_search_head);
      sKeys.put("layout/item_search_more_0", R.layout.item_search_more);
      sKeys.put("layout/item_search_one_0", R.layout.item_search_one);
      sKeys.put("layout/item_search_title_0", R.layout.item_search_title);
      sKeys.put("layout/item_yhq_0", R.layout.item_yhq);
      sKeys.put("layout/music_bottom_layout_0", R.layout.music_bottom_layout);
      sKeys.put("layout/not_content_footer_0", R.layout.not_content_footer);
      // The last two keys pair with internal ids 61 and 62. A HashMap has no meaningful order, so
      // their place in the list has no effect.
      sKeys.put("layout/activity_myorder_0", R.layout.activity_myorder);
      sKeys.put("layout/fragment_order_0", R.layout.fragment_order);
    }
  }
}
