package com.nordaro.wpad.main.console.manager;

/**
 * 巡检点
 */

class InspectionPointAdapter {
}
