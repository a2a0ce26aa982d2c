/*
 * Declares public string constants used as field-name keys, grouped by comments into header
 * details, BDA details and a long run of address, location, time-zone, related-site and validity
 * names. The class holds no state and no behaviour. Each constant is a compile-time constant, so
 * any class that references it has the literal copied in when it is compiled and must be
 * recompiled after a value changes. Keys are ordinary strings, so an exact match, including case,
 * is needed wherever one is compared.
 */
package com.torrenix.util.messaging.test;

/**
 * <code>FieldNames</code> holds the field names used in the structured
 * message definitions.
 */
public class FieldNames {
      
   /* Header Details */
   public static final String END_MARKER = "EndMarker";
   /**
    * Header keys mix casing: msgId, receiver and version start in lower case while the rest start
    * in upper case, and each must be used exactly as written.
    */
   public static final String EXTRACT_TIME = "ExtractTime";
   public static final String MSG_ID = "msgId";
   public static final String MESSAGE_NUMBER = "MessageNumber"; 
   public static final String NUMBER_OF_RECORDS = "NumberOfRecords";
   public static final String PREV_EXTRACT_TIME = "PrevExtractTime"; 
   public static final String RECEIVER = "receiver";
   public static final String VERSION = "version";
  
   
   public static final String ADDRESS_LINE2 = "AddressLine2";
   public static final String ADDRESS_LINE3 = "AddressLine3";
   public static final String ADDRESS_TELEX = "AddressTelex";
   public static final String ADDRESS_TYPE_NAME = "AddressTypeName";
   /**
    * Four keys forming two pairs that differ only in their last three letters; each value is the
    * constant name with its underscore removed and the prefix in mixed case.
    */
   public static final String ALLOWED_RKDSLOPDIPMSK = "AllowedRKDSLOPDIPMSK";
   public static final String ALLOWED_RKDSLOPDIPSCL = "AllowedRKDSLOPDIPSCL";
   public static final String ALLOWED_RKDSRECDELMSK = "AllowedRKDSRECDELMSK";
   public static final String ALLOWED_RKDSRECDELSCL = "AllowedRKDSRECDELSCL";
   
   public static final String AMC = "AMC";
   public static final String AREA = "Area";
   public static final String AREA_CODE = "AreaCode";
   public static final String BDAID = "BDAId";

   /* BDA Details */
   public static final String BDA_TYPE_CODE = "BDA_TYPE_CODE";
   public static final String BDA_CODE = "BDA_CODE";
   public static final String BDA_NAME = "BDA_NAME";
   
   public static final String POSTCODE_MANDATORY = "PostcodeMandatory";
   public static final String POSTCODE_PREDEFINED = "PostcodePredefined";
   public static final String POSTCODE_PREFIX = "PostcodePrefix";
   /**
    * The value spells "uniqueIn" with a lower-case u, so this exact spelling is the key.
    */
   public static final String POSTCODEUNIQUE_IN_COUNTRY = "PostcodeuniqueInCountry";
   public static final String STATE_NAME = "StateName"; 
   public static final String REGION_CODE = "RegionCode";
   public static final String CITY_CODE = "CityCode";
   public static final String CODE_FOR_TIMEZONE = "CodeForTimezone";
   /**
    * Country, state and city each get their own identifier key, alongside the separate GEOId and
    * GEOParentId keys further down.
    */
   public static final String COUNTRY_GEOID = "CountryGEOId";
   public static final String STATE_GEOID = "StateGEOId";
   public static final String CITY_GEOID = "CityGEOId";
   public static final String CITY_NEAR_SITE_CODE = "CityNearSiteCode";
   public static final String CITY_NEAR_SITE_NAME = "CityNearSiteName";
   public static final String CITY_NEAR_SITE_GEOID = "CityNearSiteGEOId";
   /**
    * CH and DC each come as a Date and User pair, giving four independent keys.
    */
   public static final String CHDATE = "CHDate";
   public static final String CHUSER = "CHUser";
   public static final String CONTINENT_CODE = "ContinentCode";
   public static final String CONTINENT_NAME = "ContinentName";
   public static final String  COUNTRY_NAME = "CountryName";
   public static final String CYSUPPORTED = "CYSupported"; 
   public static final String DATE_PORT_DEFINED_FOR_CAMIR = "DatePortDefinedForCAMIR";
   public static final String DAYLIGHT_ZONE_CODE = "DaylightZoneCode";
   public static final String DAYLIGHT_TIME_DIFF = "DaylightTimeDiff";
   /**
    * The daylight-saving period is split into separate from and to keys for date and for time,
    * four keys in all, so a full period needs all four.
    */
   public static final String DAYLIGHT_SAVING_FROM_DATE = "DaylightSavingFromDate";
   public static final String DAYLIGHT_SAVING_TO_DATE = "DaylightSavingToDate" ;
   public static final String DAYLIGHT_SAVING_FROM_TIME = "DaylightSavingFromTime";
   public static final String DAYLIGHT_SAVING_TO_TIME = "DaylightSavingToTime";
   public static final String DAYLIGHT_SAVING_ZONE_NAME = "DaylightSavingZoneName";
   public static final String DAYLIGHT_SAVING_ZONE_UPPERCASE_NAME = "DaylightSavingZoneUppercaseName" ;
   public static final String DCC = "DCC";
   public static final String DCDATE = "DCDate";
   public static final String DCUSER = "DCUser";
   public static final String DIAL_AREA_PREFIX = "DialAreaPrefix";
   public static final String DIFFERENCE_FROM_UTCTIME = "DifferenceFromUTCTime";
   public static final String DOCUMENTATION_CENTER = "DocumentationCenter";
   public static final String DROP_NEAREST_CY = "DropNearestCY";
   public static final String FEEDER_PORT = "FeederPort";
   public static final String FIPSCODE = "FIPSCode";
   public static final String GEOCODE = "GEOCode";
   public static final String GEOPARENT_ID = "GEOParentId";
   /**
    * GEOId and GEOParentId are distinct keys that differ only by the Parent infix.
    */
   public static final String GEOID = "GEOId";
   public static final String LATITUDE = "Latitude";
   public static final String LINE_COMPANY = "LineCompany";
   public static final String TYPE_OF_LOCATION = "TypeOfLocation";
   public static final String LONGITUDE = "Longitude";
   public static final String MCSADDR = "MCSAddr";
   public static final String METROPOLITAN_AREA = "MetropolitanArea";  
   public static final String NAME = "Name";
   public static final String NAME_OF_THE_TIMEZONE = "NameOfTheTimezone";
   /**
    * TimeZone is a different key from NameOfTheTimezone and from UppercaseNameForTheTimezone
    * further down.
    */
   public static final String TIME_ZONE = "TimeZone";
   public static final String OMIT_AREA_CODE = "OmitAreaCode";
       
   public static final String ONLINE = "Online"; 
   public static final String OVERDUE = "Overdue";
   public static final String PAY_AT_PORT = "PayAtPort";
   public static final String PAY_PORT = "PayPort";
   public static final String PHONE = "Phone";
   public static final String PHONE_OUT_PREFIX = "PhoneOutPrefix";
   public static final String PHONE_IN_PREFIX = "PhoneInPrefix";
   public static final String PRINTER1 = "Printer1";
   public static final String PRINTER2 = "Printer2";
   public static final String STREET1 = "Street1";
   public static final String STREET2 = "Street2";
   public static final String STREET_NUMBER = "StreetNumber";
   public static final String STREET_NAME = "StreetName";
   public static final String ZIP_NAME = "ZipName";
   public static final String ZIP_UPPERCASE_NAME = "ZipUppercaseName";
   public static final String LOCATION_NAME = "LocationName"; 
   /**
    * Six related entries, CFS1 to CFS3 and CY1 to CY3, each have three keys: the entry itself, a
    * distance in miles and a distance in KM, eighteen keys in all; only the number inside the
    * value tells the sets apart.
    */
   public static final String RELATED_CFS1_DISTANCE_IN_MILES = "RelatedCFS1DistanceInMiles";
   public static final String RELATED_CFS1_DISTANCE_KM = "RelatedCFS1DistanceKM";
   public static final String RELATED_CFS1 = "RelatedCFS1";
   public static final String RELATED_CFS2_DISTANCE_IN_MILES = "RelatedCFS2DistanceInMiles";
   public static final String RELATED_CFS2_DISTANCE_KM = "RelatedCFS2DistanceKM";
   public static final String RELATED_CFS2 = "RelatedCFS2";
   public static final String RELATED_CFS3_DISTANCE_IN_MILES = "RelatedCFS3DistanceInMiles";
   public static final String RELATED_CFS3_DISTANCE_KM = "RelatedCFS3DistanceKM";
   public static final String RELATED_CFS3 = "RelatedCFS3";
   public static final String RELATED_CY1_DISTANCE_IN_MILES = "RelatedCY1DistanceInMiles";
   public static final String RELATED_CY1_DISTANCE_KM = "RelatedCY1DistanceKM";
   public static final String RELATED_CY1 = "RelatedCY1";
   public static final String RELATED_CY2_DISTANCE_IN_MILES = "RelatedCY2DistanceInMiles";
   public static final String RELATED_CY2_DISTANCE_KM = "RelatedCY2DistanceKM";
   public static final String RELATED_CY2 = "RelatedCY2";
   public static final String RELATED_CY3_DISTANCE_IN_MILES = "RelatedCY3DistanceInMiles";
   public static final String RELATED_CY3_DISTANCE_KM = "RelatedCY3DistanceKM";
   public static final String RELATED_CY3 = "RelatedCY3";
   /**
    * Five keys share the RK prefix and differ in their middle letters (ST, CC, TS), so they are
    * easy to confuse when edited.
    */
   public static final String RKSTCOUNTRY_CODE = "RKSTCountryCode";
   public static final String RKSTCODE = "RKSTCode";
   public static final String RKCCLOCATION_CODE = "RKCCLocationCode";
   public static final String RKTSCOUNTRY_CODE = "RKTSCountryCode";
   public static final String RKTSCODE = "RKTSCode";
   public static final String POSTAL_ID = "PostalId";
   public static final String SITE_ID = "SiteId";
   public static final String POSTAL_AREA_ID = "PostalAreaId";
   public static final String POOL_CODE = "PoolCode";
   public static final String POOL_NAME = "PoolName";
   public static final String PORT_FLAG = "PortFlag";
   public static final String PORT_DEFINED_FOR_CAMIR = "PortDefinedForCAMIR";
   /**
    * The value keeps the mixed-case form UNLoCode rather than the constant's upper-case name.
    */
   public static final String UNLO_CODE = "UNLoCode";
   public static final String STATUS = "Status";
   public static final String CITY_NAME = "CityName";
   /**
    * A short, generic key that any lookup on "Tag" will hit.
    */
   public static final String TAG = "Tag";
   public static final String ZIP_CODE = "ZipCode";
   public static final String UPPERCASE_NAME_FOR_THE_TIMEZONE = "UppercaseNameForTheTimezone";
   public static final String STATE_CODE = "StateCode";
   public static final String TELEX = "Telex";
   public static final String TELEX_IN_PREFIX = "TelexInPrefix";
   public static final String REGION_NAME = "RegionName";
   /**
    * ValidityDate stands alone, while ValidDateFrom and ValidDateTo form a range pair with
    * separate keys.
    */
   public static final String VALIDITY_DATE = "ValidityDate";
   public static final String VALID_DATE_FROM = "ValidDateFrom";
   public static final String VALID_DATE_TO = "ValidDateTo";

   /**
    * As with the other keys, the value differs from the constant name in case, so code should
    * refer to the constant rather than retype the literal.
    */
   public static final String VALID_IN_RKMSONLY = "ValidInRKMSOnly";
   public static final String UPPERCASE_NAME = "UppercaseName";
   public static final String TRANSACTION_TYPE = "TransactionType";

}
