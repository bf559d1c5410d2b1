package adapters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/** Writes an OffsetDateTime with the given pattern (the feed requests send "yyyy-MM-dd"). */
class OffsetDateTimeSerializer(pattern: String) : JsonSerializer<OffsetDateTime> {
    private val formatter = DateTimeFormatter.ofPattern(pattern)

    override fun serialize(src: OffsetDateTime, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        JsonPrimitive(src.format(formatter))
}

/** Reads the feed's dates: with an offset, as a local date-time, or as a bare date (local zone). */
class OffsetDateTimeDeserializer : JsonDeserializer<OffsetDateTime> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): OffsetDateTime {
        val text = json.asString
        return runCatching { OffsetDateTime.parse(text) }
            .recoverCatching { LocalDateTime.parse(text).atZone(ZoneId.systemDefault()).toOffsetDateTime() }
            .getOrElse { LocalDate.parse(text.take(10)).atStartOfDay(ZoneId.systemDefault()).toOffsetDateTime() }
    }
}
