<%@ page contentType="text/html;charset=UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctl" value="msExhibitController"/><c:set var="name" value="展览"/><c:set var="fields" value="title,lang,startTime,endTime,viewCount"/>
<%@ include file="list.jspf"%>
