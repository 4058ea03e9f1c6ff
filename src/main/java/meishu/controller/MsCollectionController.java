/*
 * Spring MVC controller for collection entries. It follows the same account-scoped list, edit,
 * save and delete flow as the activity controller, but has no type field. Before inserting or
 * merging, save derives artAuthorFirst from artAuthor through getFirstChar, which uses pinyin4j to
 * turn Chinese characters into pinyin. Updates only go ahead after an ownership check against the
 * stored accountid. datagridwx is filtered only by locale language.
 */
package meishu.controller;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import meishu.entity.MsCollectionEntity;
import meishu.service.MsCollectionService;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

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
 * @Description: 内容收录
 *
 */
@Controller
@RequestMapping("/msCollectionController")
public class MsCollectionController extends BaseController {
	/**
	 * Logger for this class
	 */
	private static final Logger logger = Logger.getLogger(MsCollectionController.class);
	@Autowired
	private MsCollectionService msCollectionService;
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
	 * 内容收录列表 页面跳转
	 * 
	 * @return
	 */
	@RequestMapping(params = "msCollection")
	public ModelAndView msCollection(HttpServletRequest request) {
		ModelAndView mv = new ModelAndView();  
		request.setAttribute("accountid", ResourceUtil.getShangJiaAccountId());
		// lang defaults to ZH when absent; addorupdate passes lang through with no default.
		mv.addObject("lang",request.getParameter("lang")==null?"ZH":request.getParameter("lang"));
        mv.setViewName("meishu/msCollectionList");
		return mv;
	}

	/**
	 * 内容收录的列表法
	 * 
	 * 
	 * @param msCollection
	 * @param request
	 * @param response
	 * @param dataGrid
	 */
	@RequestMapping(params = "datagrid")
	public void datagrid(MsCollectionEntity msCollection,HttpServletRequest request, HttpServletResponse response, DataGrid dataGrid) {
		CriteriaQuery cq = new CriteriaQuery(MsCollectionEntity.class, dataGrid);
		//查询条件组装器
		cq.eq("accountid", ResourceUtil.getShangJiaAccountId());
		// installHql adds conditions from the bound entity and request parameters after the
		// account filter. getDataGridReturn then fills dataGrid for TagUtil to write as JSON.
		HqlGenerateUtil.installHql(cq, msCollection, request.getParameterMap());
		msCollectionService.getDataGridReturn(cq, true);
		TagUtil.datagrid(response, dataGrid);//输出一个JSON对象。
	}
	/**
	 * 微信的内容收录的列表法
	 * 
	 * @param msCollection
	 * @param request
	 * @param response
	 * @param dataGrid
	 */
	@RequestMapping(params = "datagridwx")
	public void datagridwx(MsCollectionEntity msCollection,HttpServletRequest request, HttpServletResponse response, DataGrid dataGrid) {
		CriteriaQuery cq = new CriteriaQuery(MsCollectionEntity.class, dataGrid);
		// Rows here are narrowed by the language from LocaleUtil rather than by account.
		String lang = LocaleUtil.getLocaleLang(); 
		cq.eq("lang", lang);
		HqlGenerateUtil.installHql(cq, msCollection, request.getParameterMap());
		msCollectionService.getDataGridReturn(cq, true);
		TagUtil.datagrid(response, dataGrid);//输出一个JSON对象。
	}


	/**
	 * 删除内容收录
	 * 
	 * @return
	 */
	@RequestMapping(params = "del")
	@ResponseBody
	public AjaxJson del(MsCollectionEntity msCollection, HttpServletRequest request) {
		AjaxJson j = new AjaxJson();
		String message;
		// Only the submitted id is used. The row is reloaded so the ownership test reads the
		// stored accountid.
		msCollection = systemService.getEntity(MsCollectionEntity.class, msCollection.getId());
		// A missing row, or one owned by another account, returns a failure without deleting or
		// logging.
		if (msCollection == null || !ResourceUtil.getShangJiaAccountId().equals(msCollection.getAccountid())) {
			j.setSuccess(false);
			j.setMsg("信息删除失败");
			return j;
		}
		message = "信息删除成功";
		msCollectionService.delete(msCollection);
		systemService.addLog(message, Globals.Log_Type_DEL, Globals.Log_Leavel_INFO);
		j.setMsg(message);
		return j;
	}

	/**
	 * 添加或更新内容收录
	 * 
	 * @param
	 * @param request
	 * @return
	 */
	@RequestMapping(params = "save")
	@ResponseBody
	public AjaxJson save(MsCollectionEntity msCollection, HttpServletRequest request) {
		AjaxJson j = new AjaxJson();
		String message;
		String accountId = ResourceUtil.getShangJiaAccountId();
		// The initial is computed on the submitted bean before any branch, so on update it is
		// copied onto the stored row with the other fields. An empty author gives an empty string.
		msCollection.setArtAuthorFirst(getFirstChar(msCollection.getArtAuthor()));
		// An empty account id or -1 counts as no account selected, and nothing is saved.
		if(!StringUtil.isEmpty(accountId) && !"-1".equals(accountId) ){
			if (StringUtil.isNotEmpty(msCollection.getId())) {
				message = "信息更新成功";
				MsCollectionEntity t = msCollectionService.get(MsCollectionEntity.class, msCollection.getId());
				try {
					// Throwing inside the try sends an ownership failure to the same catch as
					// persistence errors, giving the update-failed message.
					if (t == null || !accountId.equals(t.getAccountid())) {
						throw new BusinessException("不是本公众帐号的信息");
					}
					MyBeanUtils.copyBeanNotNull2Bean(msCollection, t);
					// Reasserting accountid after the copy stops a submitted value from moving the
					// row to another account.
					t.setAccountid(accountId);
					msCollectionService.saveOrUpdate(t);
					systemService.addLog(message, Globals.Log_Type_UPDATE,  Globals.Log_Leavel_INFO);
				} catch (Exception e) {
					e.printStackTrace();
					j.setSuccess(false);
				    message = "信息更新失败";
				}

			} else {
				message = "信息添加成功";
				// New rows take the session account, overwriting any posted accountid.
				msCollection.setAccountid(accountId);
				msCollectionService.save(msCollection);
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
	 * 取作者名的拼音首字母（大写）
	 */
	private String getFirstChar(String chines) {
		// Null or empty input returns an empty string before any pinyin format is built.
		if (StringUtil.isEmpty(chines)) {
			return "";
		}
		String pinyinName = "";
		HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
		defaultFormat.setCaseType(HanyuPinyinCaseType.UPPERCASE);    
		defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);   
		char[] nameChar = chines.toCharArray();
		for (int i = 0; i < nameChar.length; i++) {
			// Characters above 128 go through pinyin4j. All others, including 128 itself and ASCII
			// letters, are appended unchanged.
			if (nameChar[i] > 128) {
				try {
					// For a character with several readings only the first is used. A null result,
					// as for a non-Chinese character above 128, keeps the character itself. If the
					// format throws, that character is skipped.
					String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(nameChar[i], defaultFormat);
					pinyinName += pinyin != null ? pinyin[0] : String.valueOf(nameChar[i]);
				} catch (BadHanyuPinyinOutputFormatCombination e) {
					e.printStackTrace();
				}
			} else {
				pinyinName += nameChar[i];
			}
		}
		// The buffer can still be empty if every character was skipped, so the substring below is
		// guarded.
		if (pinyinName.isEmpty()) {
			return pinyinName;
		}
		// Only the first character is kept and uppercased, which also raises ASCII input. For
		// author smith the buffer is smith and the result is S; a name whose first character reads
		// WANG in pinyin gives W.
		return pinyinName.substring(0,1).toUpperCase();
	}

	/**
	 * 内容收录编辑页面跳转
	 * 
	 * @return
	 */
	@RequestMapping(params = "addorupdate")
	public ModelAndView addorupdate(MsCollectionEntity msCollection, HttpServletRequest req) {
		// With an id, the stored entry is exposed as cmsArticlePage for the form to prefill.
		// Without one, the form opens blank for a new entry.
		if (StringUtil.isNotEmpty(msCollection.getId())) {
			msCollection = msCollectionService.getEntity(MsCollectionEntity.class, msCollection.getId());
			req.setAttribute("cmsArticlePage", msCollection);
		}
		req.setAttribute("accountid", ResourceUtil.getShangJiaAccountId());
		ModelAndView mv = new ModelAndView();
		mv.addObject("lang",req.getParameter("lang"));
        mv.setViewName("meishu/msCollection");
		return mv;
	}

	/**
	 * 根据栏目id,来显示文章列表
	 * 
	 */
	@RequestMapping(params = "msCollectionListShow")
	public ModelAndView msCollectionListShow(HttpServletRequest request) {
		//文章列表
		if(StringUtil.isNotEmpty(request.getParameter("columnId"))){
			request.setAttribute("column", msCollectionService.getEntity(MsCollectionEntity.class, request.getParameter("columnId")));				
		}
		return new ModelAndView("meishu/msCollectionListShow");
	}

	/**
	 * 文章明细
	 * 
	 * @param request
	 * @return
	 */
	@RequestMapping(params = "msCollectionShow")
	public ModelAndView msCollectionShow(HttpServletRequest request) {
		if(StringUtil.isNotEmpty(request.getParameter("articleId"))){		
			//文章内容
			MsCollectionEntity msCollection = msCollectionService.getEntity(MsCollectionEntity.class, request.getParameter("articleId"));
			request.setAttribute("cmsArticlePage", msCollection);
		}
		return new ModelAndView("meishu/msCollectionShow");
	}

}
