<?xml version="1.0" encoding="UTF-8"?>
<MobileElementEntity>
   <name>img Loader Animation</name>
   <locator>//*[contains(@resource-id,'loader') or @name='loader']</locator>
   <locatorStrategy>XPATH</locatorStrategy>
</MobileElementEntity>
