<%@ page contentType="text/html;charset=UTF-8"%><%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt"%>
<html><head><meta charset="UTF-8"><meta name="viewport" content="width=device-width"><title>${cmsArticlePage.title}</title></head><body>
<h3>${cmsArticlePage.title}</h3>
<p><fmt:formatDate value="${cmsArticlePage.startTime}" pattern="yyyy-MM-dd"/> ~ <fmt:formatDate value="${cmsArticlePage.endTime}" pattern="yyyy-MM-dd"/></p>
<div>${cmsArticlePage.content}</div>
</body></html>
