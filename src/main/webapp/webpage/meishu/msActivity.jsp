<%@ page contentType="text/html;charset=UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctl" value="msActivityController"/><c:set var="name" value="赛事活动"/><c:set var="fields" value="title,lang"/><c:set var="dates" value="startTime,endTime"/>
<%@ include file="edit.jspf"%>
