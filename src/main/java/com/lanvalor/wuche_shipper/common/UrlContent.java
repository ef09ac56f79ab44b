/*
 * Holds endpoint addresses built by appending fixed paths to one base address, plus mutable static
 * strings that screens read and write to share session values. BASE_URL is read once, when the
 * class initialises, and every endpoint constant is concatenated from it at that same moment.
 * Changing the property afterwards therefore moves none of them.
 */
package com.lanvalor.wuche_shipper.common;

/**
 * Server addresses and the state that screens share. The server is read from the system property
 * "wuche.server" (the backend replacement on this machine by default).
 */
public class UrlContent {

    public static final String BASE_URL = System.getProperty("wuche.server", "http://localhost:8086/");

    public static final String GET_BRANCH_CODE_URL = BASE_URL + "api/branch/setting";
    /**
     * Ends with a slash so callers append a final path segment; ReleaseSourceActivity appends a
     * number to it to open its service agreement.
     */
    public static final String AGREEMENT_URL = BASE_URL + "api/agreement/";
    public static final String TASK_TEMPLATE_LIST_URL = BASE_URL + "api/taskTemplate/list";
    public static final String Application_For_Payment = BASE_URL + "api/payment/apply";
    public static final String VEHICLE_TEAM_URL = BASE_URL + "api/vehicleTeam/list";
    public static final String ADD_VEHICLE_TEAM_URL = BASE_URL + "api/vehicleTeam/add";
    public static final String MODIFY_VEHICLE_TEAM_URL = BASE_URL + "api/vehicleTeam/modify";
    public static final String DELETE_VEHICLE_TEAM_URL = BASE_URL + "api/vehicleTeam/delete";
    public static final String DRIVER_LIST_URL = BASE_URL + "api/driver/list";
    public static final String PREVIEW_URL = BASE_URL + "api/preview";
    public static final String UPLOAD_IMAGE_URL = BASE_URL + "api/upload";
    /**
     * Also ends with a slash, so callers add a trailing path segment.
     */
    public static final String FORGET_UPLOAD_IMAGE_URL = BASE_URL + "api/forget/upload/";
    public static final String EVALUATION_URL = BASE_URL + "api/evaluation";
    public static final String LOAD_UNLOAD_INFO_URL = BASE_URL + "api/waybill/loadUnloadInfo";
    public static final String LOAD_CARGO_URL = BASE_URL + "api/waybill/load";
    public static final String UNLOAD_CARGO_URL = BASE_URL + "api/waybill/unload";
    public static final String WAYBILL_LIST_URL = BASE_URL + "api/waybill";
    public static final String UNLOADING_CONFIRMATION_URL = BASE_URL + "api/waybill/unloadConfirm";
    public static final String FIELD_FROM_URL = BASE_URL + "api/fieldFrom";
    public static final String CERTIFICATION_INFO_URL = BASE_URL + "api/certification/info";
    public static final String CERTIFICATION_URL = BASE_URL + "api/certification";
    public static final String BASIC_OCR_URL = BASE_URL + "api/ocr";

    /**
     * These start as empty strings rather than null, so a read before any write gets "". They are
     * not final, so any screen may overwrite them, and the last write is what the others read.
     */
    public static String SALT = "";
    public static String TEL_PHONE = "";
    public static String LOGIN_NEED_SMS = "";
    public static String SECOND_UPLOAD_DETAIL = "";
    public static String BRANCH_CODE = "";
    public static String USER_PHONE = "";
    public static String ID_EXPIRE = "";
    public static String IS_TAX = "";
    public static String PARTY_TYPE = "";
    public static String STAFF_TYPE = "";
}
