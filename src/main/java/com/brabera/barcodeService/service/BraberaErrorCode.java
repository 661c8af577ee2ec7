package com.brabera.barcodeService.service;

/**
 * Reported through BarcodeServiceException and the per-session error state. NO_ERROR marks a
 * successful last operation. INVALID_SESSION_ID is returned for a null or unknown session id.
 * BEAM_IN_PROGRESS means another session owns the beam.
 */
public enum BraberaErrorCode {
    /** no error */
    NO_ERROR,

    /** device not capable */
    DEVICE_NOT_CAPABLE,

    //-- --------------------------------------------------------------------------
    //-- Service
    
    /** barcode service is not installed */
    SERVICE_NOT_INSTALLED,
    
    /** barcode service is not compatible */
    SERVICE_NOT_COMPATIBLE,
    
    /** barcode service has not been initialized */
    SERVICE_NOT_INITIALIZED,
    
    //-- --------------------------------------------------------------------------
    //-- Network
    
    /** network is not available */
    NETWORK_NOT_AVAILABLE,
    
    //-- --------------------------------------------------------------------------
    //-- Credentials
    
    /** app credentials revoked */
    APP_CREDENTIALS_REVOKED,
    
    /** app credentials unauthorized */
    APP_CREDENTIALS_UNAUTHORIZED,

    //-- --------------------------------------------------------------------------
    //-- Beam
    
    /** beaming is not started */
    BEAM_NOT_STARTED,
    
    /** beaming is busy - by another session */
    BEAM_IN_PROGRESS,
    
    /** beaming platform error */
    BEAM_PLATFORM_ERROR,
    
    /** security error - e.g. missing permission */
    BEAM_SECURITY_ERROR,
    
    //-- --------------------------------------------------------------------------
    //-- Others
    
    /** session ID supplied was non-existing or not current anymore */
    INVALID_SESSION_ID,
    
    /** other error */
    OTHER_ERROR,
    
}
