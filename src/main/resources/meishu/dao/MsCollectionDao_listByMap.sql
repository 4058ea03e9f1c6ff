select * from ms_collection
where (coalesce(:accountid, '') = '' or accountid = :accountid)
  and (coalesce(:lang, '') = '' or lang = :lang)
order by art_author_first, id
