/*
 * Serves the admin pages and AJAX endpoints for exhibits, which are stored as MsActivityEntity
 * rows with activityType 1. The list endpoints build a CriteriaQuery bound to the incoming
 * DataGrid, add fixed conditions, and merge request-parameter conditions through HqlGenerateUtil.
 * msActivityService then fills the DataGrid, and TagUtil writes it to the response. datagrid, save
 * and del check records against the merchant account id from ResourceUtil, while datagridwx
 * filters by time period and current language instead. save and del reload the stored row by id
 * before changing it and report the result in an AjaxJson message.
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
 * 描述：</b>MsExhibitController<br>
 */
@Controller
@RequestMapping("/msExhibitController")
public class MsExhibitController extends BaseController {

    private static final Logger logger = Logger.getLogger(MsExhibitController.class);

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

    public void setMessage(final String message) {
        this.message = message;
    }

    /**
     * 描述：跳转到MsActivity表列表页<br>
     */
    @RequestMapping(params = "msExhibit")
    public ModelAndView msExhibit(HttpServletRequest request) {
        // The page receives the merchant account id as a request attribute, and the lang request
        // parameter passed through unchanged.
        ModelAndView mv = new ModelAndView();
        mv.setViewName("meishu/msExhibitList");
        request.setAttribute("accountid", ResourceUtil.getShangJiaAccountId());
        mv.addObject("lang",request.getParameter("lang"));
        return mv;
    }

    /**
     * 描述：easyui AJAX请求数据<br>
     */
    @RequestMapping(params = "datagrid")
    public void datagrid(MsActivityEntity msActivity, HttpServletRequest request, HttpServletResponse response,
                         DataGrid dataGrid) {
        // The query carries the DataGrid's paging and sorting, and getDataGridReturn fills that
        // same DataGrid object, so TagUtil can send it afterwards without any return value.
        CriteriaQuery cq = new CriteriaQuery(MsActivityEntity.class, dataGrid);
        // Fixed scope is set first: only the current account's rows with activityType 1.
        // installHql then adds conditions from the bound entity's fields and the request parameter
        // map.
        cq.eq("accountid", ResourceUtil.getShangJiaAccountId());
        cq.eq("activityType", 1);
        HqlGenerateUtil.installHql(cq, msActivity, request.getParameterMap());
        this.msActivityService.getDataGridReturn(cq, true);
        TagUtil.datagrid(response, dataGrid);
    }

    /**
     * 按时间段（pre/curr/after/all）和当前语言加载展览数据
     */
    @RequestMapping(params = "datagridwx")
    public void datagridwx(MsActivityEntity msActivity, String periodType, HttpServletRequest request, HttpServletResponse response,
                           DataGrid dataGrid) {
        CriteriaQuery cq = new CriteriaQuery(MsActivityEntity.class, dataGrid);
        cq.eq("activityType", 1);
        Date date = new Date();
        // periodType picks the window. pre keeps startTime after now, curr keeps startTime <= now
        // <= endTime, after keeps endTime before now, and all adds no time condition. An exhibit
        // running from yesterday to next week appears only under curr and all. Any other value,
        // including a missing one, returns before anything is written to the response.
        if ("pre".equals(periodType)) {
            cq.gt("startTime", date);
        } else if ("curr".equals(periodType)) {
            cq.le("startTime", date);
            cq.ge("endTime", date);
        } else if ("after".equals(periodType)) {
            cq.lt("endTime", date);
        } else if ("all".equals(periodType)) {
            // 不按时间过滤
        } else {
            return;
        }
        // Unlike datagrid there is no account condition; rows are limited to the language returned
        // by LocaleUtil.
        String lang = LocaleUtil.getLocaleLang();
        cq.eq("lang", lang);
        HqlGenerateUtil.installHql(cq, msActivity, request.getParameterMap());
        this.msActivityService.getDataGridReturn(cq, true);
        TagUtil.datagrid(response, dataGrid);
    }

    /**
     * 删除展览信息
     */
    @RequestMapping(params = "del")
    @ResponseBody
    public AjaxJson del(MsActivityEntity msActivity, HttpServletRequest request) {
        AjaxJson j = new AjaxJson();
        String message;

        // The bound object holds only request data, so the stored row is loaded by id, and its
        // stored accountid decides ownership.
        msActivity = this.systemService.getEntity(MsActivityEntity.class, msActivity.getId());
        // A missing row or another account's row ends with success false; nothing is deleted or
        // logged.
        if (msActivity == null || !ResourceUtil.getShangJiaAccountId().equals(msActivity.getAccountid())) {
            j.setSuccess(false);
            j.setMsg("信息删除失败");
            return j;
        }
        message = "信息删除成功";
        this.msActivityService.delete(msActivity);
        this.systemService.addLog(message, Globals.Log_Type_DEL, Globals.Log_Leavel_INFO);

        j.setMsg(message);
        return j;
    }

    /**
     * 添加或更新展览信息
     */
    @RequestMapping(params = "save")
    @ResponseBody
    public AjaxJson save(MsActivityEntity msActivity, HttpServletRequest request) {

        AjaxJson j = new AjaxJson();
        String message;
        String accountId = ResourceUtil.getShangJiaAccountId();
        // The type is forced to 1 on the submitted object before branching, so an insert always
        // stores an exhibit.
        msActivity.setActivityType(1);//活动类型 ，1为展览
        // An empty account id or "-1" fails the request with a prompt to add an account, and
        // nothing is stored.
        if (StringUtil.isEmpty(accountId) || "-1".equals(accountId)) {
            j.setSuccess(false);
            message = "请添加一个公众帐号。";
        } else {
            if (StringUtil.isNotEmpty(msActivity.getId())) {
                message = "信息更新成功";
                MsActivityEntity t = this.msActivityService.get(MsActivityEntity.class, msActivity.getId());
                try {
                    // The ownership check throws inside the try, so a missing or foreign row lands
                    // in the catch and reports an update failure.
                    if (t == null || !accountId.equals(t.getAccountid())) {
                        throw new BusinessException("不是本公众帐号的信息");
                    }
                    // Only non-null submitted fields overwrite the stored row, so fields absent
                    // from the form keep their values. accountid and activityType are reset
                    // afterwards so the copy cannot change them.
                    MyBeanUtils.copyBeanNotNull2Bean(msActivity, t);
                    t.setAccountid(accountId);
                    t.setActivityType(1);//活动类型 ，1为展览
                    this.msActivityService.saveOrUpdate(t);
                    this.systemService.addLog(message, Globals.Log_Type_UPDATE, Globals.Log_Leavel_INFO);
                } catch (Exception e) {
                    e.printStackTrace();
                    j.setSuccess(false);
                    message = "信息更新失败";
                }
            } else {
                message = "信息添加成功";
                // The new row is stamped with the current account whatever accountid the request
                // carried.
                msActivity.setAccountid(accountId);
                this.msActivityService.save(msActivity);
                this.systemService.addLog(message, Globals.Log_Type_INSERT, Globals.Log_Leavel_INFO);
            }

        }
        j.setMsg(message);
        return j;
    }

    /**
     * 跳转到addorupdate添加和更新jsp页面
     */
    @RequestMapping(params = "addorupdate")
    public ModelAndView addorupdate(MsActivityEntity msActivity, HttpServletRequest req) {
        // With an id, the stored record reaches the page as cmsArticlePage for editing; without
        // one the page serves as an add form.
        if (StringUtil.isNotEmpty(msActivity.getId())) {
            msActivity = this.msActivityService.getEntity(MsActivityEntity.class, msActivity.getId());
            req.setAttribute("cmsArticlePage", msActivity);
        }

        ModelAndView mv = new ModelAndView();
        mv.addObject("lang",req.getParameter("lang"));
        req.setAttribute("accountid", ResourceUtil.getShangJiaAccountId());
        mv.setViewName("meishu/msExhibit");
        return mv;
    }

}
