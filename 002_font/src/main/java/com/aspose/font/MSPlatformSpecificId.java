package com.aspose.font;

/**Microsoft Platform Specific ID values.*/
public enum MSPlatformSpecificId
{
	/**Microsoft Symbol (undefined character set).*/
	Symbol,
	/**Unicode BMP (UCS2).*/
	Unicode_BMP_UCS2,
	/**Modified Shift-JIS (Japan) (JIS X 208 : MacJapanese).*/
	ShiftJIS,
	/**Simplified Chinese.*/
	PRC,
	/**Traditional Chinese (Big5).*/
	Big5,
	/**Korean Wansung (EUC-KR codepage 949).*/
	Wansung,
	/**Johab.*/
	Johab,
	/**Reserved.*/
	Reserved1,
	/**Reserved.*/
	Reserved2,
	/**Reserved.*/
	Reserved3,
	/**Unicode with surrogate pairs (UCS4).*/
	Unicode_UCS4,
}
