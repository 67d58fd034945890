/*
 * Defines the list of instruments. Each one carries string resource ids for its label, its name
 * and an optional description, the DataType of its value, an optional HistoryDataType and an
 * optional related instrument. An entry either has a fixed Sensor set at construction or, when
 * that is null, gets one on demand from getOrCreateSensor, which caches it in a map shared by all
 * entries. sensor and hasSensor read that same map, so their answers for a sensorless entry change
 * once getOrCreateSensor has run for it. As a Cell, each entry serializes to an "Instrument:NAME"
 * string.
 */
package com.fenletix.android.feature.instruments.data

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fenletix.android.sensors.data.Sensor
import com.fenletix.android.units.DataType

/**
 * baseSensor is private, so callers use sensor, which also sees sensors created on demand.
 * relatedTo is set only on AWD and TWD, and both point to COG.
 */
enum class Instrument(private val baseSensor: Sensor?,
                      val labelId: Int,
                      val nameId: Int,
                      val dataType: DataType,
                      val descriptionId: Int?,
                      val historyDataType: HistoryDataType?,
                      val relatedTo: Instrument?) : Cell {

    // --------------------------------- Empty
    NONE(
            baseSensor = null,
            labelId = R.string.empty,
            nameId = R.string.empty,
            dataType = DataType.NONE,
            descriptionId = null,
            historyDataType = null,
            relatedTo = null),

    /**
     * Declared before AWD and TWD because they pass it as relatedTo; placed after them, it would
     * not yet be initialized when their constructors run. Its ordinal is 1 but its byte code is 9.
     */
    COG(
            baseSensor = Sensor.COG_TRUE,
            labelId = R.string.cog_digital,
            nameId = R.string.course_over_ground,
            dataType = DataType.DEGREES,
            descriptionId = R.string.showcase_instrument_cog,
            historyDataType = HistoryDataType.COG,
            relatedTo = null),

    /**
     * Ordinal 2 but byte code 1; stored codes come from ByteMapper, not from this order.
     */
    ACC(
            baseSensor = Sensor.ACC,
            labelId = R.string.acc_digital,
            nameId = R.string.accuracy,
            dataType = DataType.SMALL_DISTANCE,
            descriptionId = R.string.showcase_instrument_acc,
            historyDataType = null,
            relatedTo = null),

    AH(
            baseSensor = Sensor.AH,
            labelId = R.string.ah_digital,
            nameId = R.string.absolute_humidity,
            dataType = DataType.PLAIN,
            descriptionId = null,
            historyDataType = HistoryDataType.AH,
            relatedTo = null),

    /**
     * AIR, DP and SST all use DataType.TEMP but point to three different history types: TEMP_AIR,
     * DEW_POINT and TEMP_WATER.
     */
    AIR(
            baseSensor = Sensor.AIR,
            labelId = R.string.air_digital,
            nameId = R.string.temperature_air,
            dataType = DataType.TEMP,
            descriptionId = null,
            historyDataType = HistoryDataType.TEMP_AIR,
            relatedTo = null),

    /**
     * Has no base sensor, so sensor stays null and hasSensor false until getOrCreateSensor builds
     * Sensor("AVG", DataType.SPEED) and caches it.
     */
    AVG(
            baseSensor = null,
            labelId = R.string.avg_digital,
            nameId = R.string.average_speed,
            dataType = DataType.SPEED,
            descriptionId = R.string.showcase_instrument_avg,
            historyDataType = null,
            relatedTo = null),

    AWA(
            baseSensor = Sensor.AWA,
            labelId = R.string.awa_digital,
            nameId = R.string.apparent_wind_angle,
            dataType = DataType.ANGLE,
            descriptionId = null,
            historyDataType = HistoryDataType.AWA,
            relatedTo = null),

    /**
     * Uses the _TRUE variant of its sensor and names COG as its related instrument, as TWD does.
     */
    AWD(
            baseSensor = Sensor.AWD_TRUE,
            labelId = R.string.awd_digital,
            nameId = R.string.apparent_wind_direction,
            dataType = DataType.DEGREES,
            descriptionId = R.string.showcase_instrument_awd,
            historyDataType = HistoryDataType.AWD,
            relatedTo = COG),

    AWS(
            baseSensor = Sensor.AWS,
            labelId = R.string.aws_digital,
            nameId = R.string.apparent_wind_speed,
            dataType = DataType.SPEED,
            descriptionId = R.string.showcase_instrument_aws,
            historyDataType = HistoryDataType.AWS,
            relatedTo = null),

    BAR(
            baseSensor = Sensor.BAR,
            labelId = R.string.bar_digital,
            nameId = R.string.pressure,
            dataType = DataType.PRESSURE,
            descriptionId = null,
            historyDataType = HistoryDataType.PRESSURE,
            relatedTo = null),

    /**
     * Declared between BAR and CND but coded 33, one of the codes above 31 along with SST, ETE,
     * RNG, TKE, TRG, TRK, TTG, WPT and XTE.
     */
    BRG(
            baseSensor = Sensor.BRG,
            labelId = R.string.brg_digital,
            nameId = R.string.bearing,
            dataType = DataType.ANGLE,
            descriptionId = R.string.showcase_instrument_brg,
            historyDataType = null,
            relatedTo = null),

    /**
     * Has no base sensor, like NONE, AVG, MAX, TKE, TTB, WPT and XTE; getOrCreateSensor would give
     * it a TIME sensor named "CND".
     */
    CND(
            baseSensor = null,
            labelId = R.string.cnd_digital,
            nameId = R.string.countdown,
            dataType = DataType.TIME,
            descriptionId = R.string.showcase_instrument_cnd,
            historyDataType = null,
            relatedTo = null),

    /**
     * Declared before DPT, yet DPT is coded 11 and DP 12.
     */
    DP(
            baseSensor = Sensor.DP,
            labelId = R.string.dp_digital,
            nameId = R.string.dew_point,
            dataType = DataType.TEMP,
            descriptionId = null,
            historyDataType = HistoryDataType.DEW_POINT,
            relatedTo = null),

    DPT(
            baseSensor = Sensor.DPT,
            labelId = R.string.dpt_digital,
            nameId = R.string.depth,
            dataType = DataType.SMALL_DISTANCE,
            descriptionId = null,
            historyDataType = HistoryDataType.DEPTH,
            relatedTo = null),

    DST(
            baseSensor = Sensor.DST,
            labelId = R.string.dst_digital,
            nameId = R.string.destination,
            dataType = DataType.DISTANCE,
            descriptionId = R.string.showcase_instrument_dst,
            historyDataType = null,
            relatedTo = null),

    /**
     * ETA, ETE, TTG, TTB and CND all use DataType.TIME.
     */
    ETA(
            baseSensor = Sensor.ETA,
            labelId = R.string.eta_digital,
            nameId = R.string.estimated_time_of_arrival,
            dataType = DataType.TIME,
            descriptionId = R.string.showcase_instrument_eta,
            historyDataType = null,
            relatedTo = null),

    ETE(
            baseSensor = Sensor.ETE,
            labelId = R.string.ete_digital,
            nameId = R.string.estimated_time_en_route,
            dataType = DataType.TIME,
            descriptionId = R.string.showcase_instrument_ete,
            historyDataType = null,
            relatedTo = null),

    /**
     * Its history goes under COMPASS, because HistoryDataType has no HDG entry.
     */
    HDG(
            baseSensor = Sensor.HDG_TRUE,
            labelId = R.string.hdg_digital,
            nameId = R.string.heading,
            dataType = DataType.DEGREES,
            descriptionId = R.string.showcase_instrument_hdg,
            historyDataType = HistoryDataType.COMPASS,
            relatedTo = null),

    /**
     * LAT and LNG each have their own DataType, while LOC and TRG share DataType.LOCATION.
     */
    LAT(
            baseSensor = Sensor.LAT,
            labelId = R.string.lat_digital,
            nameId = R.string.latitude,
            dataType = DataType.LATITUDE,
            descriptionId = R.string.showcase_instrument_lat,
            historyDataType = null,
            relatedTo = null),

    LNG(
            baseSensor = Sensor.LNG,
            labelId = R.string.lng_digital,
            nameId = R.string.longitude,
            dataType = DataType.LONGITUDE,
            descriptionId = R.string.showcase_instrument_lng,
            historyDataType = null,
            relatedTo = null),

    LOC(
            baseSensor = Sensor.LOC,
            labelId = R.string.loc_digital,
            nameId = R.string.location,
            dataType = DataType.LOCATION,
            descriptionId = R.string.showcase_instrument_loc,
            historyDataType = null,
            relatedTo = null),

    /**
     * Backed by Sensor.LOG_TOTAL rather than a sensor named LOG.
     */
    LOG(
            baseSensor = Sensor.LOG_TOTAL,
            labelId = R.string.log_digital,
            nameId = R.string.log,
            dataType = DataType.DISTANCE,
            descriptionId = R.string.showcase_instrument_log,
            historyDataType = null,
            relatedTo = null),

    /**
     * Has no base sensor; a sensor built on demand is named "MAX" and typed SPEED.
     */
    MAX(
            baseSensor = null,
            labelId = R.string.max_digital,
            nameId = R.string.maximal_speed,
            dataType = DataType.SPEED,
            descriptionId = R.string.showcase_instrument_max,
            historyDataType = null,
            relatedTo = null),

    RH(
            baseSensor = Sensor.RH,
            labelId = R.string.rh_digital,
            nameId = R.string.relative_humidity,
            dataType = DataType.PERCENT,
            descriptionId = null,
            historyDataType = HistoryDataType.RH,
            relatedTo = null),

    RNG(
            baseSensor = Sensor.RNG,
            labelId = R.string.rng_digital,
            nameId = R.string.range,
            dataType = DataType.DISTANCE,
            descriptionId = R.string.showcase_instrument_rng,
            historyDataType = null,
            relatedTo = null),

    RPM(
            baseSensor = Sensor.RPM,
            labelId = R.string.rpm_digital,
            nameId = R.string.engine,
            dataType = DataType.RPM,
            descriptionId = null,
            historyDataType = HistoryDataType.RPM,
            relatedTo = null),

    /**
     * Has its own SOG history type, separate from the SPEED type used by STW.
     */
    SOG(
            baseSensor = Sensor.SOG,
            labelId = R.string.sog_digital,
            nameId = R.string.speed_over_ground,
            dataType = DataType.SPEED,
            descriptionId = R.string.showcase_instrument_sog,
            historyDataType = HistoryDataType.SOG,
            relatedTo = null),

    SST(
            baseSensor = Sensor.SST,
            labelId = R.string.sst_digital,
            nameId = R.string.temperature_water,
            dataType = DataType.TEMP,
            descriptionId = R.string.showcase_instrument_sog,
            historyDataType = HistoryDataType.TEMP_WATER,
            relatedTo = null),

    /**
     * Its label resource is speed_digital rather than one named after STW, and its history type is
     * SPEED.
     */
    STW(
            baseSensor = Sensor.STW,
            labelId = R.string.speed_digital,
            nameId = R.string.speed,
            dataType = DataType.SPEED,
            descriptionId = R.string.showcase_instrument_stw,
            historyDataType = HistoryDataType.SPEED,
            relatedTo = null),

    /**
     * TKE, TRK and XTE use DataType.NONE, the same type as the empty NONE entry.
     */
    TKE(
            baseSensor = null,
            labelId = R.string.tke_digital,
            nameId = R.string.track_error,
            dataType = DataType.NONE,
            descriptionId = null,
            historyDataType = null,
            relatedTo = null),

    TRK(
            baseSensor = Sensor.TRK,
            labelId = R.string.trk_digital,
            nameId = R.string.track,
            dataType = DataType.NONE,
            descriptionId = null,
            historyDataType = null,
            relatedTo = null),

    TTB(
            baseSensor = null,
            labelId = R.string.ttb_digital,
            nameId = R.string.time_to_burn,
            dataType = DataType.TIME,
            descriptionId = R.string.showcase_instrument_ttb,
            historyDataType = null,
            relatedTo = null),

    TTG(
            baseSensor = Sensor.TTG,
            labelId = R.string.ttg_digital,
            nameId = R.string.time_to_go,
            dataType = DataType.TIME,
            descriptionId = R.string.showcase_instrument_ttg,
            historyDataType = null,
            relatedTo = null),

    TRG(
            baseSensor = Sensor.TRG,
            labelId = R.string.trg_digital,
            nameId = R.string.target_location,
            dataType = DataType.LOCATION,
            descriptionId = null,
            historyDataType = null,
            relatedTo = null),

    TWA(
            baseSensor = Sensor.TWA,
            labelId = R.string.twa_digital,
            nameId = R.string.true_wind_angle,
            dataType = DataType.ANGLE,
            descriptionId = null,
            historyDataType = HistoryDataType.TWA,
            relatedTo = null),

    /**
     * Like AWD, it is related to COG and backed by a _TRUE sensor variant.
     */
    TWD(
            baseSensor = Sensor.TWD_TRUE,
            labelId = R.string.twd_digital,
            nameId = R.string.true_wind_direction,
            dataType = DataType.DEGREES,
            descriptionId = R.string.showcase_instrument_twd,
            historyDataType = HistoryDataType.TWD,
            relatedTo = COG),

    TWS(
            baseSensor = Sensor.TWS,
            labelId = R.string.tws_digital,
            nameId = R.string.true_wind_speed,
            dataType = DataType.SPEED,
            descriptionId = R.string.showcase_instrument_tws,
            historyDataType = HistoryDataType.TWS,
            relatedTo = null),

    VAR(
            baseSensor = Sensor.VAR,
            labelId = R.string.var_digital,
            nameId = R.string.variation,
            dataType = DataType.DEGREES,
            descriptionId = R.string.showcase_instrument_var,
            historyDataType = null,
            relatedTo = null),

    VMG(
            baseSensor = Sensor.VMG,
            labelId = R.string.vmg_digital,
            nameId = R.string.velocity_made_good,
            dataType = DataType.SPEED,
            descriptionId = null,
            historyDataType = null,
            relatedTo = null),

    /**
     * The only entry with DataType.PARTS.
     */
    WPT(
            baseSensor = null,
            labelId = R.string.wpt_digital,
            nameId = R.string.waypoint,
            dataType = DataType.PARTS,
            descriptionId = R.string.showcase_instrument_wpt,
            historyDataType = null,
            relatedTo = null),

    XTE(
            baseSensor = null,
            labelId = R.string.xte_digital,
            nameId = R.string.cross_track_error,
            dataType = DataType.NONE,
            descriptionId = null,
            historyDataType = null,
            relatedTo = null),
    /**
     * Ends the entry list. A new entry also needs its own branch in ByteMapper's when, which has
     * no else branch and must cover every Instrument to compile.
     */
    ;

    companion object {
        /**
         * Shared by all entries for the life of the process; it holds only sensors built by
         * getOrCreateSensor, and nothing here removes them.
         */
        private val registeredSensors = mutableMapOf<Instrument, Sensor>()
    }

    /**
     * A fixed baseSensor wins; otherwise the cached sensor is used if there is one. Left out of
     * JSON, as is hasSensor.
     */
    @get:JsonIgnore
    val sensor: Sensor?
        get() = baseSensor ?: registeredSensors[this]

    /**
     * Always true for COG; false for AVG until getOrCreateSensor has run on AVG.
     */
    @get:JsonIgnore
    val hasSensor: Boolean
        get() = sensor != null

    /**
     * Never returns null. For COG it returns Sensor.COG_TRUE and leaves the map alone; for AVG the
     * first call creates and stores a sensor, and later calls return that same one.
     */
    fun getOrCreateSensor(): Sensor {
        return sensor ?: registeredSensors
                .getOrPut(this) {
                    // Named after the enum constant and typed with this entry's DataType, for
                    // example Sensor("TTB", DataType.TIME).
                    Sensor(this.name, dataType)
                }
    }
}
