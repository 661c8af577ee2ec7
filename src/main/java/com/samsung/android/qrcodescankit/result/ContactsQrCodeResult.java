/*
 * Builds an Android "insert contact" intent from a parsed address-book QR result. createIntent
 * turns each kind of field into one ContentValues row tagged with a contact data mimetype,
 * collects the rows in a list and attaches the list to the intent. The name, and when there are no
 * structured addresses the first postal address, also go in as plain extras. parsePhoneType and
 * parseAddressType turn vCard-style type strings into ContactsContract type codes. A result of 0
 * means a custom type, and the raw string is then kept as the row's label.
 */
package com.samsung.android.qrcodescankit.result;

import android.content.ContentValues;
import android.content.Intent;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;

import com.google.zxing.client.result.AddressBookParsedResult;
import com.google.zxing.client.result.AddressStruct;
import com.google.zxing.client.result.BirthdayStruct;
import com.google.zxing.client.result.EventStruct;
import com.google.zxing.client.result.NameStruct;
import com.google.zxing.client.result.ParsedResult;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class ContactsQrCodeResult extends QrCodeResultBase {
    // Phone type names mapped to ContactsContract phone type codes, checked in insertion order
    public static final Map<String, Integer> PHONE_TYPE_CODES;

    static {
        // The LinkedHashMap keeps insertion order, and parsePhoneType's substring scan depends on
        // it. HOME_FAX and WORK_FAX are listed before HOME and WORK, so "X-HOME_FAX" maps to 5
        // rather than 1.
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        PHONE_TYPE_CODES = linkedHashMap;
        linkedHashMap.put("HOME_FAX", 5);
        PHONE_TYPE_CODES.put("WORK_FAX", 4);
        PHONE_TYPE_CODES.put("HOME", 1);
        PHONE_TYPE_CODES.put("WORK", 3);
        PHONE_TYPE_CODES.put("CELL", 2);
        PHONE_TYPE_CODES.put("TEL", 2);
        PHONE_TYPE_CODES.put("VOICE", 7);
        PHONE_TYPE_CODES.put("OTHER", 7);
        PHONE_TYPE_CODES.put("PAGER", 6);
        PHONE_TYPE_CODES.put("CALLBACK", 8);
    }

    /**
     * Only exact matches count. null gives 3 (StructuredPostal TYPE_OTHER), "HOME" gives 1 and
     * "WORK" gives 2. Anything else, including "home" or "HOME,PREF", gives 0 (custom), and the
     * caller then stores the raw string as the label.
     */
    public static int parseAddressType(String addressType) {
        if (addressType == null) {
            return 3;
        }
        if (!addressType.equals("HOME")) {
            return !addressType.equals("WORK") ? 0 : 2;
        }
        return 1;
    }

    /**
     * null maps to 7 (Phone TYPE_OTHER). An exact key lookup comes first, then a scan for the
     * first key, in insertion order, that the string contains. When neither matches the result is
     * 0, which the caller treats as custom.
     */
    public static int parsePhoneType(String phoneType) {
        if (phoneType == null) {
            return 7;
        }
        if (PHONE_TYPE_CODES.get(phoneType) != null) {
            return PHONE_TYPE_CODES.get(phoneType).intValue();
        }
        // Example: "CELL;PREF" has no exact key. The scan skips HOME_FAX, WORK_FAX, HOME and WORK,
        // finds CELL, and returns 2.
        for (String key : PHONE_TYPE_CODES.keySet()) {
            if (phoneType.contains(key)) {
                return PHONE_TYPE_CODES.get(key).intValue();
            }
        }
        return 0;
    }

    @Override // com.samsung.android.qrcodescankit.result.QrCodeResultBase
    public final Intent createIntent(ParsedResult parsedResult) {
        AddressBookParsedResult addressBookParsedResult = (AddressBookParsedResult) parsedResult;
        String tag = "ContactsQrCodeResult";
        // An INSERT on Contacts.CONTENT_URI opens the contact editor. The structured rows gathered
        // in arrayList are attached under the "data" extra near the end.
        Intent intent = new Intent("android.intent.action.INSERT");
        intent.setData(ContactsContract.Contacts.CONTENT_URI);
        ArrayList arrayList = new ArrayList();
        String[] names = addressBookParsedResult.getNames();
        String[] selfFormatNames = addressBookParsedResult.getSelfFormatNames();
        NameStruct[] nameStructs = addressBookParsedResult.getNameStructs();
        if (nameStructs != null) {
            int length = nameStructs.length;
            for (int i = 0; i < length; i++) {
                NameStruct nameStruct = nameStructs[i];
                ContentValues contentValues = new ContentValues();
                // StructuredName columns: data2 given, data3 family, data5 middle, data4 prefix,
                // data6 suffix. There is one name row per NameStruct.
                contentValues.put("mimetype", "vnd.android.cursor.item/name");
                contentValues.put("data3", nameStruct.familyName);
                contentValues.put("data2", nameStruct.givenName);
                contentValues.put("data5", nameStruct.additionalName);
                contentValues.put("data4", nameStruct.honorificPrefix);
                contentValues.put("data6", nameStruct.honorificSuffix);
                arrayList.add(contentValues);
            }
        }
        // The editor's "name" extra takes the first plain name, falls back to the first
        // self-format name, and is left unset when both arrays are null or empty.
        if (names != null && names.length > 0) {
            intent.putExtra("name", names[0]);
        } else if (selfFormatNames != null && selfFormatNames.length > 0) {
            intent.putExtra("name", selfFormatNames[0]);
        }
        String[] phoneNumbers = addressBookParsedResult.getPhoneNumbers();
        String[] phoneTypes = addressBookParsedResult.getPhoneTypes();
        if (phoneNumbers != null) {
            for (int i = 0; i < phoneNumbers.length; i++) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("mimetype", "vnd.android.cursor.item/phone_v2");
                contentValues.put("data1", phoneNumbers[i]);
                // When phoneTypes is null, no data2 is written, so the row carries only the
                // number.
                if (phoneTypes != null) {
                    try {
                        // phoneTypes can be shorter than phoneNumbers. The index then throws, and
                        // the catch below stores 7 (other) for that number.
                        int parsePhoneType = parsePhoneType(phoneTypes[i]);
                        contentValues.put("data2", Integer.valueOf(parsePhoneType));
                        // A custom type (0) keeps the raw type string in data3 as the label.
                        if (parsePhoneType == 0) {
                            contentValues.put("data3", phoneTypes[i]);
                        }
                    } catch (ArrayIndexOutOfBoundsException e) {
                        Log.e(tag, "ArrayIndexOutOfBoundsException occurred! Input default phone type.");
                        contentValues.put("data2", 7);
                    }
                }
                arrayList.add(contentValues);
            }
        }
        String title = addressBookParsedResult.getTitle();
        String org = addressBookParsedResult.getOrg();
        // The first line of org becomes the company (data1). Everything after the first newline
        // becomes the department (data5). For example, "A\nB\nC" gives data1 "A" and data5 "B\nC".
        // With no newline the department is null. The title goes into data4, so it is recorded
        // only when org is non-null.
        if (org != null) {
            ContentValues contentValues = new ContentValues();
            int indexOf = org.indexOf("\n");
            String substring = indexOf != -1 ? org.substring(indexOf + 1) : null;
            String[] split = org.split("\n");
            contentValues.put("mimetype", "vnd.android.cursor.item/organization");
            contentValues.put("data1", split[0]);
            contentValues.put("data5", substring);
            contentValues.put("data4", title);
            arrayList.add(contentValues);
        }
        String[] emails = addressBookParsedResult.getEmails();
        String[] emailTypes = addressBookParsedResult.getEmailTypes();
        if (emails != null) {
            for (int i = 0; i < emails.length; i++) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("mimetype", "vnd.android.cursor.item/email_v2");
                contentValues.put("data1", emails[i]);
                if (emailTypes != null) {
                    try {
                        String emailType = emailTypes[i];
                        int typeCode;
                        // Email codes: null gives 3 (other). Exact "MOBILE" gives 4 and exact
                        // "HOME" gives 1. The substring checks then run in the order WORK, HOME,
                        // MOBILE, so "HOME,WORK" gives 2. Anything else gives 0 (custom, raw label
                        // in data3).
                        if (emailType == null) {
                            typeCode = 3;
                        } else if (emailType.equals("MOBILE")) {
                            typeCode = 4;
                        } else if (emailType.equals("HOME")) {
                            typeCode = 1;
                        } else if (emailType.contains("WORK")) {
                            typeCode = 2;
                        } else if (emailType.contains("HOME")) {
                            typeCode = 1;
                        } else if (emailType.contains("MOBILE")) {
                            typeCode = 4;
                        } else {
                            typeCode = 0;
                        }
                        contentValues.put("data2", Integer.valueOf(typeCode));
                        if (typeCode == 0) {
                            contentValues.put("data3", emailTypes[i]);
                        }
                    } catch (ArrayIndexOutOfBoundsException e) {
                        Log.e(tag, "ArrayIndexOutOfBoundsException occurred! Input default e-mail type.");
                        contentValues.put("data2", 3);
                    }
                }
                arrayList.add(contentValues);
            }
        }
        String[] addresses = addressBookParsedResult.getAddresses();
        String[] addressTypes = addressBookParsedResult.getAddressTypes();
        AddressStruct[] addressStructs = addressBookParsedResult.getAddressStructs();
        // With structured addresses, each struct becomes a row: data4 street, data5 PO box, data8
        // region, data7 city, data9 postcode, data10 country. A custom type keeps its raw label in
        // data3.
        if (addressStructs != null) {
            int length = addressStructs.length;
            for (int i = 0; i < length; i++) {
                AddressStruct addressStruct = addressStructs[i];
                ContentValues contentValues = new ContentValues();
                contentValues.put("mimetype", "vnd.android.cursor.item/postal-address_v2");
                contentValues.put("data4", addressStruct.street);
                contentValues.put("data5", addressStruct.postOfficeBox);
                contentValues.put("data8", addressStruct.region);
                contentValues.put("data7", addressStruct.locality);
                contentValues.put("data9", addressStruct.postalCode);
                contentValues.put("data10", addressStruct.country);
                int parseAddressType = parseAddressType(addressStruct.type);
                contentValues.put("data2", Integer.valueOf(parseAddressType));
                if (parseAddressType == 0) {
                    contentValues.put("data3", addressStruct.type);
                }
                arrayList.add(contentValues);
            }
            // In this branch the formatted address strings are also added, each as its own postal
            // row with data1 as the whole address.
            if (addresses != null) {
                for (int i = 0; i < addresses.length; i++) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("mimetype", "vnd.android.cursor.item/postal-address_v2");
                    contentValues.put("data1", addresses[i]);
                    contentValues.put("data2", Integer.valueOf(parseAddressType(addressTypes[i])));
                    arrayList.add(contentValues);
                }
            }
        } else {
            // Without structs, only the first address and first address type are passed, as the
            // editor's "postal" and "postal_type" extras.
            if (addresses != null && addresses.length > 0) {
                intent.putExtra("postal", addresses[0]);
            }
            if (addressTypes != null && addressTypes.length > 0) {
                intent.putExtra("postal_type", parseAddressType(addressTypes[0]));
            }
        }
        String[] urls = addressBookParsedResult.getURLs();
        if (urls != null) {
            for (String url : urls) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("mimetype", "vnd.android.cursor.item/website");
                contentValues.put("data1", url);
                arrayList.add(contentValues);
            }
        }
        String note = addressBookParsedResult.getNote();
        if (note != null) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("mimetype", "vnd.android.cursor.item/note");
            contentValues.put("data1", note);
            arrayList.add(contentValues);
        }
        String[] nicknames = addressBookParsedResult.getNicknames();
        if (nicknames != null) {
            for (String nickname : nicknames) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("mimetype", "vnd.android.cursor.item/nickname");
                contentValues.put("data1", nickname);
                arrayList.add(contentValues);
            }
        }
        BirthdayStruct birthdayStruct = addressBookParsedResult.getBirthdayStruct();
        if (birthdayStruct != null) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("mimetype", "vnd.android.cursor.item/contact_event");
            contentValues.put("data1", birthdayStruct.birthday);
            // data2 3 is Event TYPE_BIRTHDAY. data15 and data14 carry the struct's solar fields
            // unchanged.
            contentValues.put("data2", 3);
            contentValues.put("data15", birthdayStruct.solarType);
            contentValues.put("data14", birthdayStruct.solarDate);
            arrayList.add(contentValues);
        }
        EventStruct[] eventStructs = addressBookParsedResult.getEventStructs();
        if (eventStructs != null) {
            int length = eventStructs.length;
            for (int i = 0; i < length; i++) {
                EventStruct eventStruct = eventStructs[i];
                // Only non-null ANNIVERSARY events get a row, so contactType below resolves to 1
                // (Event TYPE_ANNIVERSARY). An event title, when non-empty, becomes the data3
                // label.
                if (!(eventStruct == null || eventStruct.type != EventStruct.Type.ANNIVERSARY)) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("mimetype", "vnd.android.cursor.item/contact_event");
                    contentValues.put("data1", eventStruct.date);
                    EventStruct.Type type = eventStruct.type;
                    int contactType = 1;
                    if (type == EventStruct.Type.ANNIVERSARY) {
                        contactType = 1;
                    } else if (type == EventStruct.Type.CUSTOM) {
                        contactType = 0;
                    } else {
                        contactType = 2;
                    }
                    Log.d(tag, "eventStruct type:" + eventStruct.type + ", contactType:" + contactType);
                    contentValues.put("data2", Integer.valueOf(contactType));
                    if (!TextUtils.isEmpty(eventStruct.title)) {
                        contentValues.put("data3", eventStruct.title);
                    }
                    contentValues.put("data15", eventStruct.solarType);
                    contentValues.put("data14", eventStruct.solarDate);
                    arrayList.add(contentValues);
                }
            }
        }
        // The "data" extra is added only when at least one row was built. With an empty result the
        // editor gets at most the name and postal extras.
        if (arrayList.size() != 0) {
            intent.putExtra("data", arrayList);
        }
        // NEW_TASK lets the intent be started from the application context that LinkAction passes
        // in. CLEAR_TOP is combined with it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }
}
