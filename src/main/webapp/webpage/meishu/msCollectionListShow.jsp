<%@ page contentType="text/html;charset=UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctl" value="msCollectionController"/><c:set var="show" value="msCollectionShow"/>
<%@ include file="listShow.jspf"%>
