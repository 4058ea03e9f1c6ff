<%@ page contentType="text/html;charset=UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctl" value="msCollectionController"/><c:set var="name" value="内容收录"/><c:set var="fields" value="title,artAuthor,artAuthorFirst,lang,viewCount"/>
<%@ include file="list.jspf"%>
