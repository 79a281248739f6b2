-- Stands for the shop backend's data: a small shop that lets each of the app's jobs run.
INSERT INTO app_menu (id, parent, elect, rank, caption, href, content, content_text, time, default_cid) VALUES
 (1, 0, 1, 1, 'About us', '::text::', '<h2>About us</h2><p>We sell phones, laptops and books.</p>', 'We sell phones, laptops and books.', '2024-01-10 09:00:00', 0),
 (2, 0, 1, 2, 'All products', '::products::', NULL, NULL, '2024-01-10 09:00:00', 0),
 (3, 0, 1, 3, 'Mobile phones', '::products::', NULL, NULL, '2024-01-10 09:00:00', 101),
 (4, 0, 1, 4, 'Our website', '::information::', NULL, NULL, '2024-01-10 09:00:00', 0),
 (5, 0, 1, 5, 'News', '::news::', NULL, NULL, '2024-01-10 09:00:00', 0),
 (6, 0, 1, 6, 'Login', '::login::', NULL, NULL, '2024-01-10 09:00:00', 0),
 (7, 0, 1, 7, 'contact_info', '::contactus::', '<p>Tel: 021-12345678</p>', 'Tel: 021-12345678', '2024-01-10 09:00:00', 0),
 (8, 0, 1, 8, 'Terms', '::content::', '<h2>Terms</h2><p>Orders are sent within three days.</p>', 'Orders are sent within three days.', '2024-01-11 09:00:00', 0),
 (9, 0, 1, 9, 'FAQ', '::faq::', NULL, NULL, '2024-01-10 09:00:00', 0),
 (10, 0, 0, 10, 'Old offers', '::text::', '<p>Expired.</p>', 'Expired.', '2023-05-01 09:00:00', 0),
 (11, 1, 1, 1, 'History', '::text::', '<p>Founded in 2010.</p>', 'Founded in 2010.', '2024-01-12 09:00:00', 0),
 (12, 1, 1, 2, 'Team', NULL, '<p>Five people work here.</p>', 'Five people work here.', '2024-01-12 09:00:00', 0),
 (13, 1, 1, 3, 'Laptops', '::products::', NULL, NULL, '2024-01-12 09:00:00', 102),
 (14, 0, 1, 14, 'Summer sale', '::message::', '<p>Ten percent off all books.</p>', 'Ten percent off all books.', '2024-02-01 09:00:00', 0),
 (15, 0, 1, 15, 'New laptops', '::message::', '<p>New laptops have arrived.</p>', 'New laptops have arrived.', '2024-02-05 09:00:00', 0);

INSERT INTO apps (package, install_count) VALUES ('com.tornevel.app', 0);

INSERT INTO menu (id, parent, content, visible, caption, title) VALUES
 (100, -1, '[#PRODUCT#]', 1, 'Electronics', 'cat100.png'),
 (200, -1, '[#PRODUCT#]', 1, 'Books', 'cat200.png'),
 (300, -1, '[#PRODUCT#]', 0, 'Archive', NULL),
 (101, 100, '[#PRODUCT#]', 1, 'Mobile phones', 'cat101.png'),
 (102, 100, '[#PRODUCT#]', 1, 'Laptops', 'cat102.png'),
 (103, 100, '[#PRODUCT#]', 0, 'Old phones', NULL),
 (900, -1, '[#PAGE#]', 1, 'Pages', NULL);

INSERT INTO market_product (id, category, caption, summary, price, old_price, inventory, has_params, min_order, max_order, weight, description, description_text, props) VALUES
 (1, 101, 'Phone A', 'A 6 inch phone', 15000000, 18000000, 10, 1, 1, 3, 300, '<p>Phone A with two colours and two memory sizes.</p>', 'Phone A with two colours and two memory sizes.', '{"Screen":"6 inch","Battery":"4000 mAh"}'),
 (2, 101, 'Phone B', 'Sold out', 9000000, 0, 0, 0, 1, 0, 250, '<p>Phone B.</p>', 'Phone B.', NULL),
 (3, 101, 'Phone C', 'Price on request', 0, 0, 5, 0, 1, 0, 250, '<p>Phone C.</p>', 'Phone C.', '[]'),
 (4, 102, 'Laptop X', 'A 15 inch laptop', 250000000, 270000000, 5, 0, 1, 0, 2000, '<p>Laptop X.</p>', 'Laptop X.', '{"CPU":"8 cores","RAM":"16 GB"}'),
 (5, 102, 'Laptop Y', 'A 13 inch laptop', 180000000, 0, 2, 0, 1, 1, 1800, '<p>Laptop Y.</p>', 'Laptop Y.', NULL),
 (6, 200, 'Book 01', 'A novel', 120000, 0, 20, 0, 1, 10, 400, '<p>Book 01.</p>', 'Book 01.', '{"Pages":"320"}'),
 (7, 200, 'Book 02', 'Sold in pairs', 80000, 100000, 20, 0, 2, 6, 350, '<p>Book 02.</p>', 'Book 02.', NULL),
 (8, 200, 'Book 03', 'Poems', 95000, 0, 20, 0, 1, 10, 300, NULL, NULL, NULL),
 (9, 200, 'Book 04', 'History', 150000, 0, 20, 0, 1, 10, 500, NULL, NULL, NULL),
 (10, 200, 'Book 05', 'Science', 210000, 0, 20, 0, 1, 10, 600, NULL, NULL, NULL),
 (11, 200, 'Book 06', 'Cooking', 130000, 0, 20, 0, 1, 10, 700, NULL, NULL, NULL),
 (12, 200, 'Book 07', 'Travel', 110000, 0, 20, 0, 1, 10, 400, NULL, NULL, NULL),
 (13, 200, 'Book 08', 'Art', 300000, 350000, 20, 0, 1, 10, 900, NULL, NULL, NULL),
 (14, 200, 'Book 09', 'Children', 60000, 0, 20, 0, 1, 10, 200, NULL, NULL, NULL),
 (15, 200, 'Book 10', 'Music', 140000, 0, 20, 0, 1, 10, 400, NULL, NULL, NULL),
 (16, 200, 'Book 11', 'Sport', 90000, 0, 20, 0, 1, 10, 350, NULL, NULL, NULL),
 (17, 200, 'کتاب فارسی', 'A Persian book', 100000, 0, 20, 0, 1, 10, 400, NULL, NULL, NULL);

INSERT INTO market_property (id, parent, category, caption) VALUES
 (1, -2, 101, 'Colour'), (2, 1, 101, 'Black'), (3, 1, 101, 'White'),
 (4, -2, 101, 'Memory'), (5, 4, 101, '64 GB'), (6, 4, 101, '128 GB'),
 (7, -2, 102, 'Warranty'), (8, 7, 102, '1 year');
INSERT INTO product_property (product_id, property_id, value) VALUES (1, 2, '0'), (1, 3, '500000'), (1, 5, '0'), (1, 6, '3000000');

INSERT INTO setting (ckey, cval) VALUES
 ('*(:)co(:)name', 'Sample Shop'), ('*(:)co(:)address', 'No. 1, Example St., Tehran'), ('*(:)co(:)tel', '021-12345678'),
 ('*(:)co(:)mobile', '09120000000'), ('*(:)co(:)email', 'info@example.com'), ('*(:)co(:)website', 'http://example.com'),
 ('*(:)co(:)telegram', 'https://t.me/example_shop'), ('*(:)co(:)gplus', ''), ('*(:)co(:)instagram', 'https://instagram.com/example_shop'),
 ('*(:)co(:)twitter', 'https://twitter.com/example_shop'), ('*(:)co(:)youtube', NULL),
 ('*(:)market(:)payment(:)delivery', '1'), ('*(:)market(:)payment(:)offline', '1'), ('*(:)market(:)payment(:)online', '1'),
 ('*(:)market(:)location(:)province', '8'),
 ('*(:)market(:)workarea(:)prov8', '230,231,232'), ('*(:)market(:)workarea(:)prov4', '401,402');

INSERT INTO province (id, caption) VALUES (8, 'Tehran'), (4, 'Isfahan'), (7, 'Fars');
INSERT INTO city (id, province_id, caption, name) VALUES
 (230, 8, 'Tehran', 'tehran'), (231, 8, 'Shemiran', 'shemiran'), (232, 8, 'Rey', 'rey'),
 (401, 4, 'Isfahan', 'isfahan'), (402, 4, 'Kashan', 'kashan'), (701, 7, 'Shiraz', 'shiraz');

INSERT INTO market_transport (id, caption, description, payment, cities, price, kg_price, free_from, rank) VALUES
 (1, 'Post', 'Sent by post in 3 to 5 days', '{"delivery":0,"offline":1,"online":1}', '', 200000, 50000, 50000000, 1),
 (2, 'Courier', 'Same-day delivery in Tehran province', '{"delivery":1,"offline":1,"online":0}', '230,231,232', 300000, 0, 0, 2),
 (3, 'Pick up at the shop', NULL, '{"delivery":1,"offline":0,"online":0}', '230', 0, 0, 0, 3);

INSERT INTO market_bankacc (id, bank, card, owner) VALUES (1, 'Melli', '6037991234567890', 'Sample Shop'), (2, 'Mellat', '6104337654321098', 'Sample Shop');

INSERT INTO member (id, name, mobile, pswrd, email, city, address, postalcode, sec_ques, sec_answ, create_time, status, via_app) VALUES
 (1, 'Test User', '09121234567', MD5('secret123'), 'test@example.com', 230, 'No. 5, Test St.', '1234567890', 12, 'Ahmadi', '2024-01-01 10:00:00', 1, 1),
 (2, 'No Question', '09129876543', MD5('pass2'), NULL, NULL, NULL, NULL, 0, NULL, '2024-01-02 10:00:00', 1, 1);

INSERT INTO market_order VALUES
 (1, '2024-02-01 12:30:00', 1, 'a:4:{s:4:"name";s:9:"Test User";s:7:"address";s:15:"No. 5, Test St.";s:10:"postalcode";s:10:"1234567890";s:5:"phone";s:11:"09121234567";}', 1, 'Post', 240000, 250000, 0, 0, 0, 0, 'NULL', 0, NULL, 1, 'fa'),
 (2, '2024-01-20 08:15:00', 1, 'a:4:{s:4:"name";s:9:"Test User";s:7:"address";s:15:"No. 5, Test St.";s:10:"postalcode";s:10:"1234567890";s:5:"phone";s:11:"09121234567";}', 2, 'Courier', 250000000, 300000, 0, 0, 0, 4, NULL, 4, NULL, 1, 'fa');
INSERT INTO market_cart (id, order_id, product_id, quantity, height, width, area, price, product_info) VALUES
 (1, 1, 6, 2, NULL, NULL, 1, 120000, 'Book 01-'), (2, 2, 4, 1, NULL, NULL, 1, 250000000, 'Laptop X-');

-- a menu item whose category has sub-categories and a product of its own
INSERT INTO app_menu (id, parent, elect, rank, caption, href, content, content_text, time, default_cid) VALUES
 (40, 0, 1, 16, 'Electronics', '::products::', NULL, NULL, '2024-01-10 09:00:00', 100);
INSERT INTO market_product (id, category, caption, summary, price, old_price, inventory, has_params, min_order, max_order, weight, description, description_text, props) VALUES
 (100, 100, 'USB cable', 'One metre', 50000, 0, 50, 0, 1, 0, 50, NULL, NULL, NULL);
-- a menu item of each of the menu's other screens; the forms, the articles (category 900), the app's latest
-- version, the site's admin key (lib/<key>/read.php), an order that waits for the administrator
INSERT INTO app_menu (id, parent, elect, rank, caption, href, content, content_text, time, default_cid) VALUES
 (20, 0, 1, 20, 'Forms', '::forms::', NULL, NULL, '2024-01-10 09:00:00', 0),
 (21, 0, 1, 21, 'Inbox', '::inbox::', NULL, NULL, '2024-01-10 09:00:00', 0),
 (22, 0, 1, 22, 'Articles', '::article::', NULL, NULL, '2024-01-10 09:00:00', 900),
 (23, 0, 1, 23, 'Update', '::update::', NULL, NULL, '2024-01-10 09:00:00', 0),
 (24, 0, 1, 24, 'Site admin', '::admin_authenticate::', NULL, NULL, '2024-01-10 09:00:00', 0),
 (25, 0, 1, 25, 'Pending orders', '::admin_unreaded::', NULL, NULL, '2024-01-10 09:00:00', 0);
-- a menu item that links to a site over https
INSERT INTO app_menu (id, parent, elect, rank, caption, href, content, content_text, time, default_cid) VALUES
 (16, 0, 1, 26, 'Our blog', 'https://blog.example.com/', NULL, NULL, '2024-01-10 09:00:00', 0);
INSERT INTO form (id, caption) VALUES (1, 'Contact form'), (2, 'Job application');
INSERT INTO menu (id, parent, content, visible, caption, title) VALUES
 (1301, 900, '<h2>Choosing a phone</h2><p>Look at the battery first.</p>', 1, 'Choosing a phone', NULL),
 (1302, 900, '<h2>Caring for books</h2><p>Keep them dry.</p>', 1, 'Caring for books', NULL),
 (1303, 900, '<p>Not ready.</p>', 0, 'Draft article', NULL);
UPDATE apps SET version_code = 2, version_name = '1.1', download_url = 'http://example.com/download/shop.apk' WHERE package = 'com.tornevel.app';
INSERT INTO setting (ckey, cval) VALUES ('*(:)admin(:)key', 'k13admin');
INSERT INTO market_order VALUES
 (3, '2024-02-10 18:00:00', 2, 'a:1:{s:4:"name";s:11:"No Question";}', 1, 'Post', 95000, 200000, 0, 0, 0, 4, NULL, 2, NULL, 1, 'fa');
