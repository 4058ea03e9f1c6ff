CREATE TABLE IF NOT EXISTS ms_activity (id varchar(32) PRIMARY KEY, title varchar(200), content text, accountid varchar(32), activity_type int, start_time datetime, end_time datetime, lang varchar(10), view_count int);
CREATE TABLE IF NOT EXISTS ms_collection (id varchar(32) PRIMARY KEY, title varchar(200), content text, art_author varchar(100), art_author_first varchar(10), accountid varchar(32), lang varchar(10), view_count int);
CREATE TABLE IF NOT EXISTS t_s_log (id bigint AUTO_INCREMENT PRIMARY KEY, logcontent text, operatetype smallint, loglevel smallint, operatetime datetime);
CREATE TABLE IF NOT EXISTS weixin_account (id varchar(32) PRIMARY KEY, accountname varchar(200));
CREATE TABLE IF NOT EXISTS weixin_vip_member (id varchar(32) PRIMARY KEY, sys_accountid varchar(32), phone varchar(20), binding_member_phone_date datetime);
CREATE TABLE IF NOT EXISTS weixin_vip_member_opr (id bigint AUTO_INCREMENT PRIMARY KEY, member_id varchar(32), sys_accountid varchar(32), phone varchar(20), binding_member_phone_date datetime, version int);
CREATE TABLE IF NOT EXISTS weixin_data_binding_phone (id varchar(32) PRIMARY KEY, sys_accountid varchar(32), ref_date datetime, binding_phone_count int);
CREATE TABLE IF NOT EXISTS wx_pay_log (id varchar(32) PRIMARY KEY, request_no varchar(64), order_id varchar(64), pay_type varchar(20), pay_total varchar(20), account_id varchar(32), status varchar(20), result_msg varchar(200), sys_code varchar(32), back_call_url varchar(500));
CREATE TABLE IF NOT EXISTS wx_pay_center_config (id varchar(32) PRIMARY KEY, sys_code varchar(32), encryp_key varchar(64), sign_key varchar(64));
