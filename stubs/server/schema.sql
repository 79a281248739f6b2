-- Stands for the shop backend's database: the tables and columns that the app's SQL and the endpoints use.
CREATE TABLE app_menu (id INT AUTO_INCREMENT PRIMARY KEY, parent INT NOT NULL DEFAULT 0, elect TINYINT NOT NULL DEFAULT 1,
  rank INT NOT NULL DEFAULT 0, caption VARCHAR(255), href VARCHAR(255), content TEXT, content_text TEXT, time DATETIME,
  default_cid INT NOT NULL DEFAULT 0);
CREATE TABLE setting (ckey VARCHAR(191) PRIMARY KEY, cval TEXT);
CREATE TABLE member (id INT AUTO_INCREMENT PRIMARY KEY, name VARCHAR(100), mobile VARCHAR(20), pswrd VARCHAR(64),
  email VARCHAR(100), city INT, address VARCHAR(255), postalcode VARCHAR(20), sec_ques INT NOT NULL DEFAULT 0,
  sec_answ VARCHAR(255), create_time DATETIME, status TINYINT NOT NULL DEFAULT 1, via_app TINYINT NOT NULL DEFAULT 0);
CREATE TABLE province (id INT PRIMARY KEY, caption VARCHAR(100));
CREATE TABLE city (id INT PRIMARY KEY, province_id INT, caption VARCHAR(100), name VARCHAR(100));
CREATE TABLE menu (id INT AUTO_INCREMENT PRIMARY KEY, parent INT NOT NULL DEFAULT -1, content VARCHAR(255),
  visible TINYINT NOT NULL DEFAULT 1, caption VARCHAR(255), title VARCHAR(255));
CREATE TABLE market_product (id INT AUTO_INCREMENT PRIMARY KEY, category INT, caption VARCHAR(255), summary TEXT,
  price INT NOT NULL DEFAULT 0, old_price INT NOT NULL DEFAULT 0, inventory INT NOT NULL DEFAULT 0,
  has_params TINYINT NOT NULL DEFAULT 0, min_order INT NOT NULL DEFAULT 1, max_order INT NOT NULL DEFAULT 0,
  weight INT NOT NULL DEFAULT 0, description TEXT, description_text TEXT, props TEXT);
CREATE TABLE market_property (id INT AUTO_INCREMENT PRIMARY KEY, parent INT NOT NULL DEFAULT -2, category INT,
  caption VARCHAR(255));
CREATE TABLE product_property (product_id INT, property_id INT, value VARCHAR(50), PRIMARY KEY (product_id, property_id));
CREATE TABLE market_order (id INT AUTO_INCREMENT PRIMARY KEY, showable_time DATETIME, mem_id INT, mem_info TEXT,
  transport_id INT, transport_info VARCHAR(255), amount BIGINT, postage INT, discount INT, used_credit INT, demand INT,
  pay_type TINYINT, pay_info TEXT, status TINYINT, comment TEXT, via_app TINYINT, lang VARCHAR(5));
CREATE TABLE market_cart (id INT AUTO_INCREMENT PRIMARY KEY, order_id INT, product_id INT, quantity INT, height INT,
  width INT, area INT, price INT, product_info TEXT);
CREATE TABLE market_bankacc (id INT AUTO_INCREMENT PRIMARY KEY, bank VARCHAR(100), card VARCHAR(30), owner VARCHAR(100));
CREATE TABLE market_transport (id INT AUTO_INCREMENT PRIMARY KEY, caption VARCHAR(255), description TEXT, payment TEXT,
  cities VARCHAR(255), price INT NOT NULL DEFAULT 0, kg_price INT NOT NULL DEFAULT 0, free_from INT NOT NULL DEFAULT 0,
  rank INT NOT NULL DEFAULT 0);
CREATE TABLE apps (package VARCHAR(191) PRIMARY KEY, install_count INT NOT NULL DEFAULT 0);
-- the site's forms; the manufacturer's latest version of each app and its download address
CREATE TABLE form (id INT AUTO_INCREMENT PRIMARY KEY, caption VARCHAR(255));
ALTER TABLE apps ADD version_code INT NOT NULL DEFAULT 0, ADD version_name VARCHAR(20), ADD download_url VARCHAR(255);
