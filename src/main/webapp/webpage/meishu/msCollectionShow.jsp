<%@ page contentType="text/html;charset=UTF-8"%>
<html><head><meta charset="UTF-8"><meta name="viewport" content="width=device-width"><title>${cmsArticlePage.title}</title></head><body>
<h3>${cmsArticlePage.title}</h3>
<p>${cmsArticlePage.artAuthor}</p>
<div>${cmsArticlePage.content}</div>
</body></html>
