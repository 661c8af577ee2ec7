-- Concierge database, version 2: one table a DAO (br.org.elmetec.butler.database), columns as the DAOs write and read them.
-- Lines are joined without a separator when read, so each line of a statement ends with a space.
CREATE TABLE tb_butler_info ( _id INTEGER PRIMARY KEY AUTOINCREMENT, 
name TEXT, phone_number TEXT, weekday TEXT, start_time TEXT, end_time TEXT, 
default_butler INTEGER DEFAULT 0, butler_type INTEGER DEFAULT 0, business_hours TEXT );
CREATE TABLE tb_chat ( _id INTEGER PRIMARY KEY AUTOINCREMENT, 
chatId TEXT, secureKey TEXT, alias TEXT, userId TEXT, utcTime INTEGER, 
transcriptPosition INTEGER DEFAULT 0, status INTEGER DEFAULT 0 );
CREATE TABLE tb_messages ( _id INTEGER PRIMARY KEY AUTOINCREMENT, 
chatId INTEGER, type TEXT, text TEXT, sent INTEGER DEFAULT 0, origin INTEGER DEFAULT 0, 
nickname TEXT, messageRead INTEGER DEFAULT 0, utcTime INTEGER );
CREATE TABLE tb_content ( _id INTEGER PRIMARY KEY AUTOINCREMENT, 
tag TEXT, banner TEXT, mobilePage TEXT, mobilePageLastModified TEXT, descriptor TEXT, 
isDefault INTEGER DEFAULT 0 );
CREATE TABLE tb_event ( _id INTEGER PRIMARY KEY AUTOINCREMENT, 
event_id INTEGER, workshop_id INTEGER, workshop_name TEXT, workshop_description TEXT, 
closing_status INTEGER, latest_status INTEGER, last_update TEXT, type_event INTEGER, 
address TEXT, neighborhood TEXT, city TEXT, state TEXT, brandshop_name TEXT, brandshop_phone TEXT, 
description TEXT, date_time INTEGER );
CREATE TABLE tb_feedback ( _id INTEGER PRIMARY KEY AUTOINCREMENT, 
date_and_time INTEGER, butler_name TEXT, feedback_id TEXT, duration TEXT, butler_type INTEGER, 
tracking_id TEXT, type INTEGER, request_expiry INTEGER, request_reminder INTEGER, 
feedback_status INTEGER, sync_status INTEGER, rating INTEGER, comments TEXT, 
survey_info TEXT, survey_response TEXT, survey_appointment TEXT, sourceType TEXT, 
problem_solved INTEGER, evaluation_reason TEXT );
CREATE TABLE tb_user_details ( _id INTEGER PRIMARY KEY AUTOINCREMENT, 
name TEXT, email TEXT, birthdate TEXT, cpf TEXT, phone TEXT, gender INTEGER, 
imei TEXT, samsung_account_id TEXT, serial_number TEXT, day_to_expire INTEGER, 
expiration_date TEXT, days_to_warning INTEGER );
CREATE TABLE tb_day_period ( _id INTEGER PRIMARY KEY AUTOINCREMENT, 
user_id INTEGER, day_period INTEGER );
