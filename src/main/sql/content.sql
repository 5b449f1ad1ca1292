-- The content database that TextDatabase opens (shipped as the asset font/yekan.ttf).
-- The build runs this script through sqlite3. Columns are read by position:
-- 0 _id, 1 Title, 2 Content, 3 ParentId, 4 "book/chapter" path.
-- Row 1 is the library, its children the books; rows with children are chapters, leaves hold
-- the text. Pages end with a % line ending; lines are joined with CR LF by the UPDATE below.
CREATE TABLE TreeNodeItem (
    _id INTEGER PRIMARY KEY,
    Title TEXT,
    Content TEXT,
    ParentId INTEGER,
    Path TEXT
);

INSERT INTO TreeNodeItem VALUES (1, 'کتابخانه نمونه', NULL, 0, 'کتابخانه نمونه/');
INSERT INTO TreeNodeItem VALUES (2, 'کتاب نخست', NULL, 1, 'کتاب نخست/');
INSERT INTO TreeNodeItem VALUES (3, 'کتاب دوم', NULL, 1, 'کتاب دوم/');
INSERT INTO TreeNodeItem VALUES (4, 'کتاب سوم', NULL, 1, 'کتاب سوم/');
INSERT INTO TreeNodeItem VALUES (5, 'بخش آغازین', NULL, 2, 'کتاب نخست/بخش آغازین');
INSERT INTO TreeNodeItem VALUES (9, 'بخش یکم', NULL, 4, 'کتاب سوم/بخش یکم');

INSERT INTO TreeNodeItem VALUES (6, 'سخن کوتاه', '&سرآغاز
این متن نمونه برای آزمودن برنامه نوشته شده است.
نیکی کردن به دیگران راه خوشبختی است.
هر روز کاری کوچک برای دیگران انجام دهید.%
در این صفحه یک تصویر آمده است.
figure_1.jpg
پس از تصویر هم از نیکی سخن می‌گوییم.', 2, 'کتاب نخست/سخن کوتاه');

INSERT INTO TreeNodeItem VALUES (12, 'درس یکم', 'درس یکم درباره دوستی است.
دوست خوب در روزهای سخت کنار ما می‌ماند.
با نیکی می‌توان دوستان تازه یافت.%
در صفحه دوم، متن با حروف عربی نوشته شده است:
دوستي با نيكي پايدار مي‌ماند.', 5, 'کتاب نخست/درس یکم');

INSERT INTO TreeNodeItem VALUES (13, 'درس دوم', 'درس دوم درباره کار است.
کار کردن مایه آرامش است.
#bcسخن پایانی', 5, 'کتاب نخست/درس دوم');

INSERT INTO TreeNodeItem VALUES (7, 'گفتار یکم', 'گفتار یکم از کتاب دوم.
نیکی و راستی دو بال پرواز هستند.%
صفحه دوم گفتار یکم.
باز هم از نیکی و مهربانی.', 3, 'کتاب دوم/گفتار یکم');

INSERT INTO TreeNodeItem VALUES (8, 'گفتار دوم', 'گفتار دوم درباره دانش است.
دانش چراغ راه است.', 3, 'کتاب دوم/گفتار دوم');

INSERT INTO TreeNodeItem VALUES (10, 'نوشته یکم', 'نوشته یکم از کتاب سوم.
نیکی را فراموش نکنید.', 9, 'کتاب سوم/نوشته یکم');

INSERT INTO TreeNodeItem VALUES (11, 'نوشته دوم', 'نوشته دوم از کتاب سوم.
آب روان است.
سطر ۱ از نوشته دوم.
سطر ۲ از نوشته دوم.
سطر ۳ از نوشته دوم.
سطر ۴ از نوشته دوم.
سطر ۵ از نوشته دوم.
سطر ۶ از نوشته دوم.
سطر ۷ از نوشته دوم.
سطر ۸ از نوشته دوم.
سطر ۹ از نوشته دوم.
سطر ۱۰ از نوشته دوم.
سطر ۱۱ از نوشته دوم.
سطر ۱۲ از نوشته دوم.
سطر ۱۳ از نوشته دوم.
سطر ۱۴ از نوشته دوم.
سطر ۱۵ از نوشته دوم.
سطر ۱۶ از نوشته دوم.
سطر ۱۷ از نوشته دوم.
سطر ۱۸ از نوشته دوم.
سطر ۱۹ از نوشته دوم.
سطر ۲۰ از نوشته دوم.
سطر ۲۱ از نوشته دوم.
سطر ۲۲ از نوشته دوم.
سطر ۲۳ از نوشته دوم.
سطر ۲۴ از نوشته دوم.
سطر ۲۵ از نوشته دوم.
سطر ۲۶ از نوشته دوم.
سطر ۲۷ از نوشته دوم.
سطر ۲۸ از نوشته دوم.
سطر ۲۹ از نوشته دوم.
سطر ۳۰ از نوشته دوم.', 9, 'کتاب سوم/نوشته دوم');

UPDATE TreeNodeItem SET Content = replace(replace(Content, '%' || char(10), '%'), char(10), char(13) || char(10));
