<%@ page contentType="text/html;charset=UTF-8"%><%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt"%>
<html><head><meta charset="UTF-8"><meta name="viewport" content="width=device-width"><title>${title}</title></head><body>
<h3>${article.title}</h3>
<p><fmt:formatDate value="${article.startTime}" pattern="yyyy-MM-dd"/> ~ <fmt:formatDate value="${article.endTime}" pattern="yyyy-MM-dd"/></p>
<div>${article.content}</div>
<p>浏览 ${viewCount}</p>
</body></html>
