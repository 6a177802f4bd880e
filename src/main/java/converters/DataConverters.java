package converters;

/**
 * Room type converters for EventData. Every stored column of EventData is already a type Room
 * stores directly (the map is kept as its JSON string), so no converter is needed yet.
 */
public class DataConverters {
}
