select * from ms_activity
where (coalesce(:accountid, '') = '' or accountid = :accountid)
  and (coalesce(:lang, '') = '' or lang = :lang)
  and (:activityType is null or activity_type = :activityType)
order by start_time desc, id
