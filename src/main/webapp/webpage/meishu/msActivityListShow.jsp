<%@ page contentType="text/html;charset=UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctl" value="msActivityController"/><c:set var="show" value="msActivityShow"/><c:set var="periods" value="curr,pre,after"/>
<%@ include file="listShow.jspf"%>
