<%@ page contentType="text/html;charset=UTF-8"%>
<html><head><meta charset="UTF-8"><meta name="viewport" content="width=device-width"><title>${title}</title></head><body>
<h3>${article.title}</h3>
<p>${article.artAuthor}</p>
<div>${article.content}</div>
<p>浏览 ${viewCount}</p>
</body></html>
