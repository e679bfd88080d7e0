-- The bundled station database res/raw/yw_stations (opened by StationDatabaseHelper): the
-- long-distance bus stations of Zhijiang and the stations its buses go to. The stand-in server
-- sells tickets between these same stations (it reads the stations rows of this file).
-- Build: sqlite3 src/main/res/raw/yw_stations.db < src/main/sql/yw_stations.sql
-- (remove the old file first).

PRAGMA user_version = 1;

CREATE TABLE android_metadata (locale TEXT);
INSERT INTO android_metadata VALUES ('zh_CN');

CREATE TABLE stations (id INTEGER PRIMARY KEY AUTOINCREMENT, province VARCHAR, area VARCHAR, stopName VARCHAR, stopNo VARCHAR, spell VARCHAR, aliasName VARCHAR, aliasSpell VARCHAR);
INSERT INTO stations (province, area, stopName, stopNo, spell, aliasName, aliasSpell) VALUES ('湖北省', '枝江市', '枝江汽车客运站', 'ZJ0001', 'zhijiangqichekeyunzhan', '枝江', 'zhijiang');
INSERT INTO stations (province, area, stopName, stopNo, spell, aliasName, aliasSpell) VALUES ('湖北省', '枝江市', '枝江城东客运站', 'ZJ0002', 'zhijiangchengdongkeyunzhan', '城东', 'chengdong');
INSERT INTO stations (province, area, stopName, stopNo, spell, aliasName, aliasSpell) VALUES ('湖北省', '枝江市', '董市客运站', 'ZJ0003', 'dongshikeyunzhan', '董市', 'dongshi');
INSERT INTO stations (province, area, stopName, stopNo, spell, aliasName, aliasSpell) VALUES ('湖北省', '枝江市', '百里洲客运站', 'ZJ0004', 'bailizhoukeyunzhan', '百里洲', 'bailizhou');
INSERT INTO stations (province, area, stopName, stopNo, spell, aliasName, aliasSpell) VALUES ('湖北省', '宜昌市', '宜昌汽车客运中心站', 'YC0001', 'yichangqichekeyunzhongxinzhan', '宜昌', 'yichang');
INSERT INTO stations (province, area, stopName, stopNo, spell, aliasName, aliasSpell) VALUES ('湖北省', '宜昌市', '宜昌东站汽车客运站', 'YC0002', 'yichangdongzhanqichekeyunzhan', '宜昌东', 'yichangdong');
INSERT INTO stations (province, area, stopName, stopNo, spell, aliasName, aliasSpell) VALUES ('湖北省', '宜都市', '宜都汽车客运站', 'YD0001', 'yiduqichekeyunzhan', '宜都', 'yidu');
INSERT INTO stations (province, area, stopName, stopNo, spell, aliasName, aliasSpell) VALUES ('湖北省', '当阳市', '当阳汽车客运站', 'DY0001', 'dangyangqichekeyunzhan', '当阳', 'dangyang');
INSERT INTO stations (province, area, stopName, stopNo, spell, aliasName, aliasSpell) VALUES ('湖北省', '长阳土家族自治县', '长阳汽车客运站', 'CY0001', 'changyangqichekeyunzhan', '长阳', 'changyang');
INSERT INTO stations (province, area, stopName, stopNo, spell, aliasName, aliasSpell) VALUES ('湖北省', '荆州市', '荆州汽车客运站', 'JZ0001', 'jingzhouqichekeyunzhan', '荆州', 'jingzhou');
INSERT INTO stations (province, area, stopName, stopNo, spell, aliasName, aliasSpell) VALUES ('湖北省', '荆州市', '沙市长途汽车站', 'JZ0002', 'shashichangtuqichezhan', '沙市', 'shashi');
INSERT INTO stations (province, area, stopName, stopNo, spell, aliasName, aliasSpell) VALUES ('湖北省', '松滋市', '松滋汽车客运站', 'SZ0001', 'songziqichekeyunzhan', '松滋', 'songzi');
INSERT INTO stations (province, area, stopName, stopNo, spell, aliasName, aliasSpell) VALUES ('湖北省', '公安县', '公安汽车客运站', 'GA0001', 'gonganqichekeyunzhan', '公安', 'gongan');
INSERT INTO stations (province, area, stopName, stopNo, spell, aliasName, aliasSpell) VALUES ('湖北省', '荆门市', '荆门汽车客运站', 'JM0001', 'jingmenqichekeyunzhan', '荆门', 'jingmen');
INSERT INTO stations (province, area, stopName, stopNo, spell, aliasName, aliasSpell) VALUES ('湖北省', '武汉市', '武汉宏基客运站', 'WH0001', 'wuhanhongjikeyunzhan', '武汉', 'wuhan');
INSERT INTO stations (province, area, stopName, stopNo, spell, aliasName, aliasSpell) VALUES ('湖北省', '武汉市', '武汉金家墩客运站', 'WH0002', 'wuhanjinjiadunkeyunzhan', '金家墩', 'jinjiadun');

CREATE TABLE supportCity (id INTEGER PRIMARY KEY AUTOINCREMENT, cityCode VARCHAR, cityName VARCHAR, enCityName VARCHAR, shortName VARCHAR, latitude DOUBLE PRECISION, longitude DOUBLE PRECISION, amapProvince VARCHAR, amapCityName VARCHAR, amapCityCode INTEGER, amapProvinceCode INTEGER, amapTel INTEGER, amapDistrictName VARCHAR, supportBus INTEGER, supportCharter INTEGER, supportFerry INTEGER, supportActivity INTEGER, supportCustomBus INTEGER, supportDynamic INTEGER, isHotCity BOOLEAN);
INSERT INTO supportCity (cityCode, cityName, enCityName, shortName, latitude, longitude, amapProvince, amapCityName, amapCityCode, amapProvinceCode, amapTel, amapDistrictName, supportBus, supportCharter, supportFerry, supportActivity, supportCustomBus, supportDynamic, isHotCity) VALUES ('zj', '枝江市', 'zhijiang', '枝江', 30.47467, 111.771729, '湖北省', '宜昌市', 420500, 420000, 717, '枝江市', 1, 1, 0, 1, 1, 1, 1);
