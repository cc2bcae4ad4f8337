/*
 * Maps inflated layout views to the binding classes the data binding library should construct. A
 * static SparseIntArray turns each layout resource ID into a small local index from 1 to 43.
 * getDataBinder switches on that index and then on the root view's tag string to pick which
 * binding class to build. Layouts with an sw400dp resource variant have two candidate classes,
 * chosen by the folder prefix in the tag. Layout IDs missing from the table yield null, and
 * collectDependencies hands over one further mapper from the baseAdapters library.
 */
package kr.co.telbera.bpdiary;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import kr.co.telbera.bpdiary.binding.AuthenticationBindingImpl;
import kr.co.telbera.bpdiary.binding.BodyGraphBinding;
import kr.co.telbera.bpdiary.binding.BodyInputBinding;
import kr.co.telbera.bpdiary.binding.BodyItemBinding;
import kr.co.telbera.bpdiary.binding.BodyListBindingImpl;
import kr.co.telbera.bpdiary.binding.BodyMemoBindingImpl;
import kr.co.telbera.bpdiary.binding.BpMemoBinding;
import kr.co.telbera.bpdiary.binding.BpReportBinding;
import kr.co.telbera.bpdiary.binding.ChartMenuBindingImpl;
import kr.co.telbera.bpdiary.binding.DialogBodyInfoBindingImpl;
import kr.co.telbera.bpdiary.binding.DialogSleeperAccountBindingImpl;
import kr.co.telbera.bpdiary.binding.EditTextBindingImpl;
import kr.co.telbera.bpdiary.binding.EmailDetailBindingImpl;
import kr.co.telbera.bpdiary.binding.GlucoseGraphBindingImpl;
import kr.co.telbera.bpdiary.binding.GlucoseGraphBindingSw400dpImpl;
import kr.co.telbera.bpdiary.binding.GlucoseMemoBindingImpl;
import kr.co.telbera.bpdiary.binding.GraphBinding;
import kr.co.telbera.bpdiary.binding.GraphLayoutBindingImpl;
import kr.co.telbera.bpdiary.binding.GraphLayoutBindingSw400dpImpl;
import kr.co.telbera.bpdiary.binding.GraphScreenBinding;
import kr.co.telbera.bpdiary.binding.HealthReportBinding;
import kr.co.telbera.bpdiary.binding.InputBodyBindingImpl;
import kr.co.telbera.bpdiary.binding.LegalContentBinding;
import kr.co.telbera.bpdiary.binding.LegalHistoryItemBindingImpl;
import kr.co.telbera.bpdiary.binding.LegalItemBindingImpl;
import kr.co.telbera.bpdiary.binding.MainBpBindingImpl;
import kr.co.telbera.bpdiary.binding.MainBpBindingSw400dpImpl;
import kr.co.telbera.bpdiary.binding.MainGlucoseBindingImpl;
import kr.co.telbera.bpdiary.binding.MainGlucoseBindingSw400dpImpl;
import kr.co.telbera.bpdiary.binding.MainLayoutBinding;
import kr.co.telbera.bpdiary.binding.MainSettingBindingImpl;
import kr.co.telbera.bpdiary.binding.MainWsBinding;
import kr.co.telbera.bpdiary.binding.MeasurementPatternBindingImpl;
import kr.co.telbera.bpdiary.binding.NumberAuthenticationBindingImpl;
import kr.co.telbera.bpdiary.binding.NumberChangeBindingImpl;
import kr.co.telbera.bpdiary.binding.ReportAverageBindingImpl;
import kr.co.telbera.bpdiary.binding.ReportCardBinding;
import kr.co.telbera.bpdiary.binding.ReportChartsBindingImpl;
import kr.co.telbera.bpdiary.binding.ReportLayoutBindingImpl;
import kr.co.telbera.bpdiary.binding.ReportMenuBinding;
import kr.co.telbera.bpdiary.binding.ReportParentsBindingImpl;
import kr.co.telbera.bpdiary.binding.ReportSurveyBindingImpl;
import kr.co.telbera.bpdiary.binding.ServiceTermBindingImpl;
import kr.co.telbera.bpdiary.binding.ServiceTermDetailBindingImpl;
import kr.co.telbera.bpdiary.binding.SettingTermsContentBindingImpl;
import kr.co.telbera.bpdiary.binding.ToolbarBindingImpl;
import kr.co.telbera.bpdiary.binding.UserProfileBinding;
import kr.co.telbera.bpdiary.binding.WeightMemoBindingImpl;
import kr.co.telbera.bpdiary.binding.WeightStatusBinding;

/**
 * Extends DataBinderMapper so the data binding runtime can ask it for a ViewDataBinding given a
 * view and a layout resource ID. All its state is static and only read after class initialization,
 * so any instance behaves the same as any other.
 */
public class LayoutDataBinderMapper extends DataBinderMapper {
   /**
    * Local indices, one per layout, numbered contiguously from 1 to 43. Zero is not among them,
    * which matters because SparseIntArray.get returns 0 for a missing key, and getDataBinder reads
    * 0 as a layout it does not handle. Each constant must appear both in the layoutIds table and
    * as a switch case below; one present only in the table would pass the check and then leave the
    * switch without a binding.
    */
   private static final int LAYOUT_ACTIVITYAUTHENTICATION = 1;

   private static final int LAYOUT_ACTIVITYBODYGRAPHWEBVIEW = 2;

   private static final int LAYOUT_ACTIVITYBODYLIST = 3;

   private static final int LAYOUT_ACTIVITYBODYMEMO = 4;

   private static final int LAYOUT_ACTIVITYBPGRAPH = 5;

   private static final int LAYOUT_ACTIVITYBPMEMO = 6;

   private static final int LAYOUT_ACTIVITYGLUCOSEGRAPH = 7;

   private static final int LAYOUT_ACTIVITYGLUCOSEMEMO = 8;

   private static final int LAYOUT_ACTIVITYINPUTBODY = 9;

   private static final int LAYOUT_ACTIVITYLEGALCONTENT = 10;

   private static final int LAYOUT_ACTIVITYMAIN = 11;

   private static final int LAYOUT_ACTIVITYNUMBERAUTHENTICATION = 12;

   private static final int LAYOUT_ACTIVITYNUMBERCHANGE = 13;

   private static final int LAYOUT_ACTIVITYPROFILEENTER = 14;

   private static final int LAYOUT_ACTIVITYSERVICETERM = 15;

   private static final int LAYOUT_ACTIVITYSETTINGTERMSCONTENT = 16;

   private static final int LAYOUT_ACTIVITYWEIGHTMEMO = 17;

   private static final int LAYOUT_ACTIVITYWSGRAPH = 18;

   private static final int LAYOUT_DIALOGBODYINFO = 19;

   private static final int LAYOUT_DIALOGSERVICETERMDETAIL = 20;

   private static final int LAYOUT_DIALOGSLEEPERACCOUNT = 21;

   private static final int LAYOUT_ITEMBODYLIST = 22;

   private static final int LAYOUT_ITEMEMAILDETAIL = 23;

   private static final int LAYOUT_ITEMLEGALS = 24;

   private static final int LAYOUT_ITEMSERVICETERM = 25;

   private static final int LAYOUT_LAYOUTMAINBODY = 26;

   private static final int LAYOUT_LAYOUTMAINBP = 27;

   private static final int LAYOUT_LAYOUTMAINGLUCOSE = 28;

   private static final int LAYOUT_LAYOUTMAINREPORT = 29;

   private static final int LAYOUT_LAYOUTMAINREPORTLATE = 30;

   private static final int LAYOUT_LAYOUTMAINSETTING = 31;

   private static final int LAYOUT_LAYOUTMAINWS = 32;

   private static final int LAYOUT_LAYOUTREPORTPARENTS = 33;

   private static final int LAYOUT_LAYOUTTOOLBAR = 34;

   private static final int LAYOUT_VIEWBODYINPUT = 35;

   private static final int LAYOUT_VIEWREPORTACHIEVEGOAL = 36;

   private static final int LAYOUT_VIEWREPORTAVERAGE = 37;

   private static final int LAYOUT_VIEWREPORTDISTRIBUTIONCHART = 38;

   private static final int LAYOUT_VIEWREPORTITEM = 39;

   private static final int LAYOUT_VIEWREPORTMEASUREMENTPATTERN = 40;

   private static final int LAYOUT_VIEWREPORTSELFCARE = 41;

   private static final int LAYOUT_VIEWREPORTSURVEY = 42;

   private static final int LAYOUT_VIEWREPORTVARIATION = 43;

  /**
   * Keyed by R.layout resource ID and valued by the local index above. The initial capacity of 43
   * equals the number of entries put below, so the array does not have to grow while the static
   * initializer fills it.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(43);

  static {
    // Runs once when the class is loaded, before any getDataBinder call can read the table.
    // Resource IDs are not small consecutive numbers, so this lookup converts them into the dense
    // 1..43 range the switch uses; for example R.layout.activity_bp_graph maps to 5.
    layoutIds.put(kr.co.telbera.bpdiary.R.layout.activity_authentication, LAYOUT_ACTIVITYAUTHENTICATION);
    layoutIds.put(kr.co.telbera.bpdiary.R.layout.activity_body_graph_web_view, LAYOUT_ACTIVITYBODYGRAPHWEBVIEW);
    layoutIds.put(kr.co.telbera.bpdiary.R.layout.activity_body_list, LAYOUT_ACTIVITYBODYLIST);
    layoutIds.put(kr.co.telbera.bpdiary.R.layout.activity_body_memo, LAYOUT_ACTIVITYBODYMEMO);
    layoutIds.put(kr.co.telbera.bpdiary.R.layout.activity_bp_graph, LAYOUT_ACTIVITYBPGRAPH);
    layoutIds.put(kr.co.telbera.bpdiary.R.layout.activity_bp_memo, LAYOUT_ACTIVITYBPMEMO);
    layoutIds.put(kr.co.telbera.bpdiary.R.layout.activity_glucose_graph, LAYOUT_ACTIVITYGLUCOSEGRAPH);
    layoutIds.put(kr.co.telbera.bpdiary.R.layout.activity_glucose_memo, LAYOUT_ACTIVITYGLUCOSEMEMO);
    layoutIds.put(kr.co.telbera.bpdiary.R.layout.activity_input_body, LAYOUT_ACTIVITYINPUTBODY);
    layoutIds.put(kr.co.telbera.bpdiary.R.layout.activity_legal_content, LAYOUT_ACTIVITYLEGALCONTENT);
    layoutIds.put(kr.co.telbera.bpdiary.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    layoutIds.put(kr.co.telbera.bpdiary.R.layout.activity_number_authentication, LAYOUT_ACTIVITYNUMBERAUTHENTICATION);
    layoutIds.put(kr.co.telbera.bpdiary.R.layout.activity_number_change, LAYOUT_ACTIVITYNUMBERCHANGE);
    layoutIds.put(kr.co.telbera.bpdiary.R.layout.activity_profile_enter, LAYOUT_ACTIVITYPROFILEENTER);
    layoutIds.put(kr.co.telbera.bpdiary.R.layout.activity_service_term, LAYOUT_ACTIVITYSERVICETERM);
    layoutIds.put(kr.co.telbera.bpdiary.R.layout.activity_setting_terms_content, LAYOUT_ACTIVITYSETTINGTERMSCONTENT);
    layoutIds.put(kr.co.telbera.bpdiary.R.layout.activity_weight_memo, LAYOUT_ACTIVITYWEIGHTMEMO);
    layoutIds.put(kr.co.telbera.bpdiary.R.layout.activity_ws_graph, LAYOUT_ACTIVITYWSGRAPH);
    layoutIds.put(kr.co.telbera.bpdiary.R.layout.dialog_body_info, LAYOUT_DIALOGBODYINFO);
    layoutIds.put(kr.co.telbera.bpdiary.R.layout.dialog_service_term_detail, LAYOUT_DIALOGSERVICETERMDETAIL);
    layoutIds.put(kr.co.telbera.bpdiary.R.layout.dialog_sleeper_account, LAYOUT_DIALOGSLEEPERACCOUNT);
    layoutIds.put(kr.co.telbera.bpdiary.R.layout.item_body_list, LAYOUT_ITEMBODYLIST);
    layoutIds.put(kr.co.telbera.bpdiary.R.layout.item_email_detail, LAYOUT_ITEMEMAILDETAIL);
    layoutIds.put(kr.co.telbera.bpdiary.R.layout.item_legals, LAYOUT_ITEMLEGALS);
    layoutIds.put(kr.co.telbera.bpdiary.R.layout.item_service_term, LAYOUT_ITEMSERVICETERM);
    layoutIds.put(kr.co.telbera.bpdiary.R.layout.layout_main_body, LAYOUT_LAYOUTMAINBODY);
    layoutIds.put(kr.co.telbera.bpdiary.R.layout.layout_main_bp, LAYOUT_LAYOUTMAINBP);
    layoutIds.put(kr.co.telbera.bpdiary.R.layout.layout_main_glucose, LAYOUT_LAYOUTMAINGLUCOSE);
    layoutIds.put(kr.co.telbera.bpdiary.R.layout.layout_main_report, LAYOUT_LAYOUTMAINREPORT);
    layoutIds.put(kr.co.telbera.bpdiary.R.layout.layout_main_report_late, LAYOUT_LAYOUTMAINREPORTLATE);
    layoutIds.put(kr.co.telbera.bpdiary.R.layout.layout_main_setting, LAYOUT_LAYOUTMAINSETTING);
    layoutIds.put(kr.co.telbera.bpdiary.R.layout.layout_main_ws, LAYOUT_LAYOUTMAINWS);
    layoutIds.put(kr.co.telbera.bpdiary.R.layout.layout_report_parents, LAYOUT_LAYOUTREPORTPARENTS);
    layoutIds.put(kr.co.telbera.bpdiary.R.layout.layout_toolbar, LAYOUT_LAYOUTTOOLBAR);
    layoutIds.put(kr.co.telbera.bpdiary.R.layout.view_body_input, LAYOUT_VIEWBODYINPUT);
    layoutIds.put(kr.co.telbera.bpdiary.R.layout.view_report_achieve_goal, LAYOUT_VIEWREPORTACHIEVEGOAL);
    layoutIds.put(kr.co.telbera.bpdiary.R.layout.view_report_average, LAYOUT_VIEWREPORTAVERAGE);
    layoutIds.put(kr.co.telbera.bpdiary.R.layout.view_report_distribution_chart, LAYOUT_VIEWREPORTDISTRIBUTIONCHART);
    layoutIds.put(kr.co.telbera.bpdiary.R.layout.view_report_item, LAYOUT_VIEWREPORTITEM);
    layoutIds.put(kr.co.telbera.bpdiary.R.layout.view_report_measurement_pattern, LAYOUT_VIEWREPORTMEASUREMENTPATTERN);
    layoutIds.put(kr.co.telbera.bpdiary.R.layout.view_report_self_care, LAYOUT_VIEWREPORTSELFCARE);
    layoutIds.put(kr.co.telbera.bpdiary.R.layout.view_report_survey, LAYOUT_VIEWREPORTSURVEY);
    layoutIds.put(kr.co.telbera.bpdiary.R.layout.view_report_variation, LAYOUT_VIEWREPORTVARIATION);
  }

  /**
   * Returns the other mappers the runtime should also consult: a single mapper from the androidx
   * baseAdapters library, hence the list capacity of 1. A new list and a new mapper instance are
   * built on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single root view in three steps: translate layoutId to a local index,
   * require a tag on the view, then compare the tag text exactly against the resource variants
   * known for that layout. Trace: R.layout.activity_ws_graph gives 18. A tag of
   * "layout-sw400dp/activity_ws_graph_0" constructs GraphLayoutBindingSw400dpImpl,
   * "layout/activity_ws_graph_0" constructs GraphLayoutBindingImpl, and any other tag throws
   * IllegalArgumentException naming the received tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For a resource ID absent from the table this is 0, not an exception.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Only layouts this mapper knows reach the tag check; unknown ones go straight to the final
    // return null without touching the view.
    if(localizedLayoutId > 0) {
      // The tag text carries the resource folder as a prefix and the layout name with a _0 suffix,
      // as in "layout/activity_main_0". It is the only input that tells variants sharing one
      // layout ID apart.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag is rejected with RuntimeException rather than
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every index from 1 to 43 has a case, and each case ends by returning or throwing. So for a
      // table hit the switch never completes normally, and no case falls through into the next.
      switch(localizedLayoutId) {
        // Tags are compared by calling String.equals on the literal, so a tag that is not a String
        // fails every comparison and lands on the throw instead of causing a ClassCastException.
        case  LAYOUT_ACTIVITYAUTHENTICATION: {
          if ("layout/activity_authentication_0".equals(tag)) {
            return new AuthenticationBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_authentication is invalid. Received: " + tag);
        }
        // The binding class names do not always follow the layout names, as here, where
        // activity_body_graph_web_view is bound by BodyGraphBinding; search by class when tracing
        // a layout.
        case  LAYOUT_ACTIVITYBODYGRAPHWEBVIEW: {
          if ("layout/activity_body_graph_web_view_0".equals(tag)) {
            return new BodyGraphBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_body_graph_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBODYLIST: {
          if ("layout/activity_body_list_0".equals(tag)) {
            return new BodyListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_body_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBODYMEMO: {
          if ("layout/activity_body_memo_0".equals(tag)) {
            return new BodyMemoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_body_memo is invalid. Received: " + tag);
        }
        // activity_bp_graph has two variants. The default layout folder yields GraphBinding, and
        // the sw400dp folder, which Android selects on screens at least 400dp wide in their
        // smallest dimension, yields GraphScreenBinding.
        case  LAYOUT_ACTIVITYBPGRAPH: {
          if ("layout/activity_bp_graph_0".equals(tag)) {
            return new GraphBinding(bindingComponent, view);
          }
          if ("layout-sw400dp/activity_bp_graph_0".equals(tag)) {
            return new GraphScreenBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_bp_graph is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBPMEMO: {
          if ("layout/activity_bp_memo_0".equals(tag)) {
            return new BpMemoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_bp_memo is invalid. Received: " + tag);
        }
        // Here the sw400dp variant is tested first. Since a tag can equal at most one literal, the
        // order of the two checks does not change the result.
        case  LAYOUT_ACTIVITYGLUCOSEGRAPH: {
          if ("layout-sw400dp/activity_glucose_graph_0".equals(tag)) {
            return new GlucoseGraphBindingSw400dpImpl(bindingComponent, view);
          }
          if ("layout/activity_glucose_graph_0".equals(tag)) {
            return new GlucoseGraphBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_glucose_graph is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGLUCOSEMEMO: {
          if ("layout/activity_glucose_memo_0".equals(tag)) {
            return new GlucoseMemoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_glucose_memo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINPUTBODY: {
          if ("layout/activity_input_body_0".equals(tag)) {
            return new InputBodyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_input_body is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLEGALCONTENT: {
          if ("layout/activity_legal_content_0".equals(tag)) {
            return new LegalContentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_legal_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new MainLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNUMBERAUTHENTICATION: {
          if ("layout/activity_number_authentication_0".equals(tag)) {
            return new NumberAuthenticationBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_number_authentication is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNUMBERCHANGE: {
          if ("layout/activity_number_change_0".equals(tag)) {
            return new NumberChangeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_number_change is invalid. Received: " + tag);
        }
        // activity_profile_enter is bound by UserProfileBinding, another case where the class name
        // does not echo the layout name.
        case  LAYOUT_ACTIVITYPROFILEENTER: {
          if ("layout/activity_profile_enter_0".equals(tag)) {
            return new UserProfileBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_profile_enter is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSERVICETERM: {
          if ("layout/activity_service_term_0".equals(tag)) {
            return new ServiceTermBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_service_term is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGTERMSCONTENT: {
          if ("layout/activity_setting_terms_content_0".equals(tag)) {
            return new SettingTermsContentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting_terms_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEIGHTMEMO: {
          if ("layout/activity_weight_memo_0".equals(tag)) {
            return new WeightMemoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_weight_memo is invalid. Received: " + tag);
        }
        // When a layout gains or loses a resource variant, the matching tag literal and binding
        // class here must change with it; otherwise inflating that variant throws
        // IllegalArgumentException.
        case  LAYOUT_ACTIVITYWSGRAPH: {
          if ("layout-sw400dp/activity_ws_graph_0".equals(tag)) {
            return new GraphLayoutBindingSw400dpImpl(bindingComponent, view);
          }
          if ("layout/activity_ws_graph_0".equals(tag)) {
            return new GraphLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_ws_graph is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBODYINFO: {
          if ("layout/dialog_body_info_0".equals(tag)) {
            return new DialogBodyInfoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_body_info is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSERVICETERMDETAIL: {
          if ("layout/dialog_service_term_detail_0".equals(tag)) {
            return new ServiceTermDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_service_term_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSLEEPERACCOUNT: {
          if ("layout/dialog_sleeper_account_0".equals(tag)) {
            return new DialogSleeperAccountBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_sleeper_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBODYLIST: {
          if ("layout/item_body_list_0".equals(tag)) {
            return new BodyItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_body_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEMAILDETAIL: {
          if ("layout/item_email_detail_0".equals(tag)) {
            return new EmailDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_email_detail is invalid. Received: " + tag);
        }
        // The two legal item layouts cross names: item_legals builds LegalHistoryItemBindingImpl,
        // while item_service_term below builds LegalItemBindingImpl.
        case  LAYOUT_ITEMLEGALS: {
          if ("layout/item_legals_0".equals(tag)) {
            return new LegalHistoryItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_legals is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSERVICETERM: {
          if ("layout/item_service_term_0".equals(tag)) {
            return new LegalItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_service_term is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMAINBODY: {
          if ("layout/layout_main_body_0".equals(tag)) {
            return new BodyInputBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_main_body is invalid. Received: " + tag);
        }
        // Same two-variant pattern: MainBpBindingSw400dpImpl for the sw400dp folder and
        // MainBpBindingImpl for the default one.
        case  LAYOUT_LAYOUTMAINBP: {
          if ("layout-sw400dp/layout_main_bp_0".equals(tag)) {
            return new MainBpBindingSw400dpImpl(bindingComponent, view);
          }
          if ("layout/layout_main_bp_0".equals(tag)) {
            return new MainBpBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_main_bp is invalid. Received: " + tag);
        }
        // Glucose follows the same order and split as the case above: sw400dp first, then the
        // default folder.
        case  LAYOUT_LAYOUTMAINGLUCOSE: {
          if ("layout-sw400dp/layout_main_glucose_0".equals(tag)) {
            return new MainGlucoseBindingSw400dpImpl(bindingComponent, view);
          }
          if ("layout/layout_main_glucose_0".equals(tag)) {
            return new MainGlucoseBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_main_glucose is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMAINREPORT: {
          if ("layout/layout_main_report_0".equals(tag)) {
            return new ReportMenuBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_main_report is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMAINREPORTLATE: {
          if ("layout/layout_main_report_late_0".equals(tag)) {
            return new ChartMenuBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_main_report_late is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMAINSETTING: {
          if ("layout/layout_main_setting_0".equals(tag)) {
            return new MainSettingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_main_setting is invalid. Received: " + tag);
        }
        // layout_main_ws checks the default folder first, giving MainWsBinding, and then the
        // sw400dp folder, giving WeightStatusBinding.
        case  LAYOUT_LAYOUTMAINWS: {
          if ("layout/layout_main_ws_0".equals(tag)) {
            return new MainWsBinding(bindingComponent, view);
          }
          if ("layout-sw400dp/layout_main_ws_0".equals(tag)) {
            return new WeightStatusBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_main_ws is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTREPORTPARENTS: {
          if ("layout/layout_report_parents_0".equals(tag)) {
            return new ReportParentsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_report_parents is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTOOLBAR: {
          if ("layout/layout_toolbar_0".equals(tag)) {
            return new ToolbarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWBODYINPUT: {
          if ("layout/view_body_input_0".equals(tag)) {
            return new EditTextBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_body_input is invalid. Received: " + tag);
        }
        // view_report_achieve_goal builds ReportChartsBindingImpl, and view_report_self_care
        // further down builds ReportLayoutBindingImpl.
        case  LAYOUT_VIEWREPORTACHIEVEGOAL: {
          if ("layout/view_report_achieve_goal_0".equals(tag)) {
            return new ReportChartsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_report_achieve_goal is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWREPORTAVERAGE: {
          if ("layout/view_report_average_0".equals(tag)) {
            return new ReportAverageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_report_average is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWREPORTDISTRIBUTIONCHART: {
          if ("layout/view_report_distribution_chart_0".equals(tag)) {
            return new BpReportBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_report_distribution_chart is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWREPORTITEM: {
          if ("layout/view_report_item_0".equals(tag)) {
            return new ReportCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_report_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWREPORTMEASUREMENTPATTERN: {
          if ("layout/view_report_measurement_pattern_0".equals(tag)) {
            return new MeasurementPatternBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_report_measurement_pattern is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWREPORTSELFCARE: {
          if ("layout/view_report_self_care_0".equals(tag)) {
            return new ReportLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_report_self_care is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWREPORTSURVEY: {
          if ("layout/view_report_survey_0".equals(tag)) {
            return new ReportSurveyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_report_survey is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWREPORTVARIATION: {
          if ("layout/view_report_variation_0".equals(tag)) {
            return new HealthReportBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_report_variation is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in the table; in that case the view and bindingComponent
    // are never read.
    return null;
  }

  /**
   * Overload for a layout inflated into several root views. It follows the single-view path only
   * up to the tag check on the first view, and no layout here has a case for several roots. So
   * every call that does not throw returns null, whether or not the layout is known.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Guards the views[0] access below. A null or empty array returns null even for a known layout
    // ID, before any tag check.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as in the single-view overload; 0 means the layout is not in the table.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned both for unknown layouts and for known layouts whose first view carries a tag.
    return null;
  }
}
