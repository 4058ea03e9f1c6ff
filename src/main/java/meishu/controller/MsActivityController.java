/*
 * Spring MVC controller for activity records of type 2, scoped to the merchant account from
 * ResourceUtil.getShangJiaAccountId. The list view pulls rows from datagrid, the edit view posts
 * to save, and del removes a row. Both save and del reload the stored row and compare its
 * accountid with the session account before changing it. save forces activityType to 2 so saved
 * records match the type-2 filters, while datagridwx filters by time window and locale language.
 */
package meishu.controller;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import meishu.entity.MsActivityEntity;
import meishu.service.MsActivityService;

import org.apache.log4j.Logger;
import org.jeecgframework.core.common.controller.BaseController;
import org.jeecgframework.core.common.exception.BusinessException;
import org.jeecgframework.core.common.hibernate.qbc.CriteriaQuery;
import org.jeecgframework.core.common.model.json.AjaxJson;
import org.jeecgframework.core.common.model.json.DataGrid;
import org.jeecgframework.core.constant.Globals;
import org.jeecgframework.core.extend.hqlsearch.HqlGenerateUtil;
import org.jeecgframework.core.util.MyBeanUtils;
import org.jeecgframework.core.util.ResourceUtil;
import org.jeecgframework.core.util.StringUtil;
import org.jeecgframework.tag.core.easyui.TagUtil;
import org.jeecgframework.web.system.service.SystemService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.ModelAndView;

import weixin.cms.common.LocaleUtil;
import weixin.guanjia.account.service.WeixinAccountServiceI;

/**   
 * @Title: Controller
 * @Description: 赛事活动
 *
 */
@Controller
@RequestMapping("/msActivityController")
public class MsActivityController extends BaseController {
	/**
	 * Logger for this class
	 */
	private static final Logger logger = Logger.getLogger(MsActivityController.class);
	@Autowired
	private MsActivityService msActivityService;
	@Autowired
	private SystemService systemService;
	@Autowired
	private WeixinAccountServiceI weixinAccountService;
	private String message;


	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}


	/**
	 * 赛事活动列表 页面跳转
	 * 
	 * @return
	 */
	@RequestMapping(params = "msActivity")
	public ModelAndView msActivity(HttpServletRequest request) {
		ModelAndView mv = new ModelAndView();  
		request.setAttribute("accountid", ResourceUtil.getShangJiaAccountId());
		// lang defaults to ZH when absent; the edit page further down passes lang through with no
		// default.
		mv.addObject("lang",request.getParameter("lang")==null?"ZH":request.getParameter("lang"));
        mv.setViewName("meishu/msActivityList");
		return mv;
	}

	/**
	 * 赛事活动的列表法
	 * 
	 * 
	 * @param msActivity
	 * @param request
	 * @param response
	 * @param dataGrid
	 */
	@RequestMapping(params = "datagrid")
	public void datagrid(MsActivityEntity msActivity,HttpServletRequest request, HttpServletResponse response, DataGrid dataGrid) {
		CriteriaQuery cq = new CriteriaQuery(MsActivityEntity.class, dataGrid);
		//查询条件组装器
		cq.eq("accountid", ResourceUtil.getShangJiaAccountId());
		// Filtering on activityType 2 matches the value save writes, so records saved here appear
		// in this grid.
		cq.eq("activityType", 2);
		// installHql adds conditions from the bound entity and request parameters on top of the
		// fixed filters. getDataGridReturn then runs the query into dataGrid, which TagUtil writes
		// out as JSON.
		HqlGenerateUtil.installHql(cq, msActivity, request.getParameterMap());
		msActivityService.getDataGridReturn(cq, true);
		TagUtil.datagrid(response, dataGrid);//输出一个JSON对象。
	}
	/**
	 * 微信的活动的列表法
	 * 
	 * @param msActivity
	 * @param request
	 * @param response
	 * @param dataGrid
	 */
	@RequestMapping(params = "datagridwx")
	public void datagridwx(MsActivityEntity msActivity,String periodType,HttpServletRequest request, HttpServletResponse response, DataGrid dataGrid) {
		CriteriaQuery cq = new CriteriaQuery(MsActivityEntity.class, dataGrid);
		cq.eq("activityType", 2);
		Date date = new Date();
		// periodType selects a window relative to now: pre means not yet started, curr means
		// started and not ended (both bounds inclusive), and after means ended. For example, an
		// activity that started yesterday and ends tomorrow matches only curr.
		if("pre".equals(periodType)){
			cq.gt("startTime", date);
		}else if("curr".equals(periodType)){ 
			cq.le("startTime", date);
			cq.ge("endTime", date);
		}else if("after".equals(periodType)){
			cq.lt("endTime", date);
		}else{
			// Any other periodType, including null, returns without writing a response body.
			return;
		}
		// Rows are narrowed by the language from LocaleUtil rather than by account.
		String lang = LocaleUtil.getLocaleLang(); 
		cq.eq("lang", lang);
		HqlGenerateUtil.installHql(cq, msActivity, request.getParameterMap());
		msActivityService.getDataGridReturn(cq, true);
		TagUtil.datagrid(response, dataGrid);//输出一个JSON对象。
	}


	/**
	 * 删除赛事活动
	 * 
	 * @return
	 */
	@RequestMapping(params = "del")
	@ResponseBody
	public AjaxJson del(MsActivityEntity msActivity, HttpServletRequest request) {
		AjaxJson j = new AjaxJson();
		String message;
		// Only the id of the bound entity is used. The row is reloaded so the ownership check
		// reads the stored accountid, not a submitted one.
		msActivity = systemService.getEntity(MsActivityEntity.class, msActivity.getId());
		// A missing row, or a row owned by another account, returns a failure message without
		// deleting or logging.
		if (msActivity == null || !ResourceUtil.getShangJiaAccountId().equals(msActivity.getAccountid())) {
			j.setSuccess(false);
			j.setMsg("信息删除失败");
			return j;
		}
		message = "信息删除成功";
		msActivityService.delete(msActivity);
		systemService.addLog(message, Globals.Log_Type_DEL, Globals.Log_Leavel_INFO);
		j.setMsg(message);
		return j;
	}

	/**
	 * 添加或更新赛事活动
	 * 
	 * @param
	 * @param request
	 * @return
	 */
	@RequestMapping(params = "save")
	@ResponseBody
	public AjaxJson save(MsActivityEntity msActivity, HttpServletRequest request) {
		AjaxJson j = new AjaxJson();
		String message;
		String accountId = ResourceUtil.getShangJiaAccountId();
		msActivity.setActivityType(2);
		// An empty account id or the value -1 counts as no account selected, and nothing is saved.
		if(!StringUtil.isEmpty(accountId) && !"-1".equals(accountId) ){
			if (StringUtil.isNotEmpty(msActivity.getId())) {
				message = "信息更新成功";
				MsActivityEntity t = msActivityService.get(MsActivityEntity.class, msActivity.getId());
				try {
					// The ownership failure is thrown inside the try, so it reaches the same catch
					// as persistence errors and yields the update-failed message.
					if (t == null || !accountId.equals(t.getAccountid())) {
						throw new BusinessException("不是本公众帐号的信息");
					}
					MyBeanUtils.copyBeanNotNull2Bean(msActivity, t);
					// Resetting accountid and activityType after the copy stops submitted values
					// from moving the row to another account or type.
					t.setAccountid(accountId);
					t.setActivityType(2);
					msActivityService.saveOrUpdate(t);
					systemService.addLog(message, Globals.Log_Type_UPDATE,  Globals.Log_Leavel_INFO);
				} catch (Exception e) {
					e.printStackTrace();
					j.setSuccess(false);
				    message = "信息更新失败";
				}

			} else {
				message = "信息添加成功";
				// New rows take the session account, overwriting any accountid posted with the
				// form.
				msActivity.setAccountid(accountId);
				msActivityService.save(msActivity);
				systemService.addLog(message, Globals.Log_Type_INSERT, Globals.Log_Leavel_INFO);
			}
		}else{
			j.setSuccess(false);
			message = "请添加一个公众帐号。";
		}
		j.setMsg(message);
		return j;
	}


	/**
	 * 赛事活动编辑页面跳转
	 * 
	 * @return
	 */
	@RequestMapping(params = "addorupdate")
	public ModelAndView addorupdate(MsActivityEntity msActivity, HttpServletRequest req) {
		
		// With an id, the stored entity is exposed as cmsArticlePage so the form can prefill.
		// Without one, the form opens empty for a new record.
		if (StringUtil.isNotEmpty(msActivity.getId())) {
			msActivity = msActivityService.getEntity(MsActivityEntity.class, msActivity.getId());
			req.setAttribute("cmsArticlePage", msActivity);
		}
		req.setAttribute("accountid", ResourceUtil.getShangJiaAccountId());
		ModelAndView mv = new ModelAndView();
		mv.addObject("lang",req.getParameter("lang"));
        mv.setViewName("meishu/msActivity");
		return mv;
	}

	/**
	 * 根据栏目id,来显示文章列表
	 * 
	 */
	@RequestMapping(params = "msActivityListShow")
	public ModelAndView msActivityListShow(HttpServletRequest request) {
		//文章列表
		if(StringUtil.isNotEmpty(request.getParameter("columnId"))){
			request.setAttribute("column", msActivityService.getEntity(MsActivityEntity.class, request.getParameter("columnId")));				
		}
		return new ModelAndView("meishu/msActivityListShow");
	}

	/**
	 * 文章明细
	 * 
	 * @param request
	 * @return
	 */
	@RequestMapping(params = "msActivityShow")
	public ModelAndView msActivityShow(HttpServletRequest request) {
		// Without articleId the view renders with no cmsArticlePage attribute.
		if(StringUtil.isNotEmpty(request.getParameter("articleId"))){		
			//文章内容
			MsActivityEntity msActivity = msActivityService.getEntity(MsActivityEntity.class, request.getParameter("articleId"));
			request.setAttribute("cmsArticlePage", msActivity);
		}
		return new ModelAndView("meishu/msActivityShow");
	}

}
