#!/usr/bin/env python3
"""Stand-in for the Acme Radio terminal device, for running and testing Eclipse Portal without one.

Speaks the terminal's binary protocol on TCP (default 127.0.0.1:26003) and serves /version.xml and
/AsBuiltReport.csv over HTTP (default 127.0.0.1:80). Its objects start from terminal.json; writes
change them while it runs. Start it with:  python3 stubs/terminal.py [--port N] [--http-port N]

Wire format (request):  '-~' u16 len, u8 0, u8 type, u8 session, u32 flags, u32 seq, record list
            (reply):    '-~' u16 len, u8 0, u8 session, u32 flags, record list
len counts from the len field to the end. A record list is u16 count then records:
u16 object type (index into MibObjectTable), u32 context, u8 4 + 4 instance parts (most significant
first; tag 1 + base-128 int or tag 2 + NUL-ended bytes), u16 status, then (writes, read replies)
u16 n + n value bytes. Type 2 read, 4 table walk (flags = replies wanted; an empty record list ends
the table), 8 write. Reply flags 0 ends a session; a request with flags 0 cancels one.
Status 32: no such object; 16: refused. A read wanting more than one reply (flags > 1) with a period
in ms in its seq is a subscription: answered again each period (reply flags 1) until the client
cancels the session.
An object is looked up first under the context's kind and slot (bits 24-31 and 8-15), then among the
terminal's own objects. terminal.json: "objects" (the terminal's) and "contexts" ("slot1": a plug-in's
own) map object names to {instance: value}; an instance is '3', '2.1' (int parts) or 'oid:7.3.1.3'
(an OID part, as alarm ids are sent), and 'x-y' in its last part stands for each of x to y; a byte
string is text, a byte list, or {byte index: value} over zeros; an IpAddress is dotted text; null: the
plug-in has no such object (it does not fall back to the terminal's).
hrSystemDate reads the stand-in's clock, which a write sets. A login (engPortalSecLoginPassword) is
refused unless it equals the account's engPortalSecUserPassword, kept as the client sends it: a
length byte, then the text.
A write of swLoadControl 1 starts a software load: the stand-in pulls swLoadServerDirectory/swLoadFile
over FTP (passive) from swLoadServer (4 address bytes, 2 port bytes) as swLoadUser/swLoadPassword,
reports swLoadPercentage and each plug-in's swLoadComponentPercentage/ErrorCode (1 loading,
8 activating, 7 OK), then makes the pulled file's first line every plug-in's swDetailsVersion.
swLoadControl 2 stops a load: the plug-ins are back to OK on their old version.
Writing a circuit row's cirConfigPoint1Port sets cirConfigLastUsedEntryIndex to the last row whose
port is not 0.
rfConfigPowerOutputMute reads 1 while the radio's Tx is muted (2: not muted), and a written 1 removes the
mute, a written 2 keeps it, as the program reads and writes it: a write stores the other value.
"""
import argparse, datetime, ftplib, json, os, re, socket, socketserver, struct, threading, time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

HERE = os.path.dirname(os.path.abspath(__file__))
TABLE = os.path.join(HERE, '..', 'src', 'main', 'java', 'unnamed', 'MibObjectTable.java')
KEEP_ALIVE = 10000
NO_SUCH_OBJECT, REFUSED = 32, 16
STRING_TYPES = (0x04, 0x06, 0x14, 0x24, 0x40, 0x45)
KINDS = {'terminal': 1, 'idu': 2, 'slot': 3, 'odu': 4, 'prot': 5, 'ring': 6}
REFUSED_WRITES = ('licenseCertificate',)

# name -> (index, asn type, size), from the client's own object table
OBJECTS = [(n, int(t, 16), int(s)) for n, t, s in re.findall(
    r'new MibObject\(this, "(\w+)", \(byte\) 0x([0-9a-fA-F]+), (-?\d+)\)', open(TABLE).read())]
INDEX = {n: (i, t, s) for i, (n, t, s) in enumerate(OBJECTS)}
DATE, LOGIN, PASSWORD = (INDEX[n][0] for n in ('hrSystemDate', 'engPortalSecLoginPassword', 'engPortalSecUserPassword'))
CIRCUIT_PORT, LAST_CIRCUIT = (INDEX[n][0] for n in ('cirConfigPoint1Port', 'cirConfigLastUsedEntryIndex'))
MUTE = INDEX['rfConfigPowerOutputMute'][0]
LOAD_CONTROL, LOAD_PERCENT, PERCENT, STATE, VERSION = (INDEX[n][0] for n in (
    'swLoadControl', 'swLoadPercentage', 'swLoadComponentPercentage', 'swLoadComponentErrorCode', 'swDetailsVersion'))
LOADING, ACTIVATING, LOADED, FAILED_TRANSFER = 1, 8, 7, 14


def encode_value(obj_type, value):
    """The u16 n + n bytes of a value, shaped as the client reads the object's type."""
    asn, size = (OBJECTS[obj_type][1], OBJECTS[obj_type][2]) if obj_type < len(OBJECTS) else (0x02, 4)
    if asn in STRING_TYPES:
        if isinstance(value, dict):  # {byte index: value}, the rest zero
            data = bytearray(size)
            for i, b in value.items():
                data[int(i)] = b
        elif asn == 0x40 and isinstance(value, str):
            data = socket.inet_aton(value)
        else:
            data = value.encode('latin-1') if isinstance(value, str) else bytes(value or b'')
        data = bytes(data)
        return struct.pack('>HH', len(data) + 2, len(data)) + data
    size = size if size in (1, 2, 4, 8) else 4
    fmt = {1: '>b', 2: '>h', 4: '>i', 8: '>q'}[size]
    return struct.pack('>H', size) + struct.pack(fmt, int(value or 0))


def parse_instance(text):
    """'2.1' -> 4 parts, most significant first, as CompositeInstance prints them; 'oid:7.3' -> 3 zero
    parts, then the OID's bytes."""
    if text.startswith('oid:'):
        return ((1, 0),) * 3 + ((2, bytes(int(p) for p in text[4:].split('.'))),)
    parts = [int(p) for p in str(text).split('.')]
    return tuple([(1, 0)] * (4 - len(parts)) + [(1, p) for p in parts])


def instances(text):
    """'3', '2.1' or 'oid:7.3' -> one instance; '1-16', 'oid:7.3.1-8' -> one for each number of the range."""
    first, _, last = text.partition('-')
    head, dot, start = first.rpartition('.')
    return [parse_instance(head + dot + str(i)) for i in range(int(start), int(last) + 1)] if last \
        else [parse_instance(text)]


def date_and_time(seconds, zone):
    """An 11-byte DateAndTime of a moment, in a zone given in minutes east of UTC."""
    t = datetime.datetime.fromtimestamp(seconds, datetime.timezone(datetime.timedelta(minutes=zone)))
    return struct.pack('>HBBBBBBcBB', t.year, t.month, t.day, t.hour, t.minute, t.second, 0,
                       b'+' if zone >= 0 else b'-', abs(zone) // 60, abs(zone) % 60)


def moment(data, zone):
    """The moment and zone of a written DateAndTime (8 bytes: in the given zone)."""
    if len(data) == 11:
        zone = (data[9] * 60 + data[10]) * (-1 if data[8:9] == b'-' else 1)
    tz = datetime.timezone(datetime.timedelta(minutes=zone))
    return datetime.datetime(*struct.unpack('>HBBBBB', data[:7]), tzinfo=tz).timestamp(), zone


def where(context):
    """The kind and slot a context word addresses."""
    return (context >> 24) & 0xff, (context >> 8) & 0xff


class Store:
    def __init__(self, path):
        data = json.load(open(path))
        self.info = data['terminal']
        self.lock = threading.RLock()
        self.values = {}  # (kind and slot or None, object type, instance) -> raw value (u16 n + n bytes)
        self.clock = (0.0, 0)  # seconds ahead of this machine's clock, zone in minutes
        self.load = 0  # the number of the software load under way, if any
        sections = [(None, data['objects'])]
        for name, objects in data.get('contexts', {}).items():
            kind, slot = re.match(r'([a-z]+)(\d*)$', name).groups()
            sections.append(((KINDS[kind], int(slot or 0)), objects))
        for place, objects in sections:
            for name, values in objects.items():
                obj_type = INDEX[name][0]
                for key, value in values.items():
                    for inst in instances(key):
                        self.values[(place, obj_type, inst)] = None if value is None else encode_value(obj_type, value)

    def key(self, context, obj_type, inst):
        """Where the object is: the plug-in's own, else the terminal's; a new plug-in object is its own."""
        own, terminal = (where(context), obj_type, inst), (None, obj_type, inst)
        if own in self.values or (terminal not in self.values and where(context)[0] > KINDS['idu']):
            return own
        return terminal

    def read(self, context, obj_type, inst):
        if obj_type == DATE:
            return encode_value(DATE, date_and_time(time.time() + self.clock[0], self.clock[1]))
        with self.lock:
            return self.values.get(self.key(context, obj_type, inst))

    def write(self, context, obj_type, inst, raw):
        if obj_type >= len(OBJECTS) or OBJECTS[obj_type][0] in REFUSED_WRITES:
            return NO_SUCH_OBJECT if obj_type >= len(OBJECTS) else REFUSED
        if obj_type == LOGIN:
            return 0 if raw == self.read(context, PASSWORD, inst) else REFUSED
        if obj_type == DATE:
            try:
                when, zone = moment(raw[4:], self.clock[1])
            except (ValueError, struct.error):
                return REFUSED
            self.clock = (when - time.time(), zone)
            return 0
        if obj_type == MUTE:
            raw = encode_value(MUTE, 3 - int.from_bytes(raw[2:], 'big'))
        with self.lock:
            self.values[self.key(context, obj_type, inst)] = raw
            if obj_type == CIRCUIT_PORT:
                used = [i[-1][1] for (p, t, i), v in self.values.items() if t == CIRCUIT_PORT and any(v[2:])]
                self.values[(None, LAST_CIRCUIT, parse_instance('0'))] = encode_value(LAST_CIRCUIT, max(used or [0]))
            if obj_type == LOAD_CONTROL:
                self.load += 1
                self.set_progress(self.load, 0 if raw[-1] == 1 else 100, LOADING if raw[-1] == 1 else LOADED)
                if raw[-1] == 1:
                    threading.Thread(target=self.pull, args=(self.load,), daemon=True).start()
        return 0

    def set_progress(self, load, percent, state, version=None):
        """Report a load's progress on every plug-in, unless another load or a stop came since."""
        with self.lock:
            if load != self.load:
                return False
            self.values[(None, LOAD_PERCENT, parse_instance('0'))] = encode_value(LOAD_PERCENT, percent)
            for (p, t, i) in [k for k in self.values if k[1] == STATE and k[0] is None]:
                self.values[(p, PERCENT, i)] = encode_value(PERCENT, percent)
                self.values[(p, STATE, i)] = encode_value(STATE, state)
            for (p, t, i) in [k for k in self.values if k[1] == VERSION and version is not None]:
                self.values[(p, t, i)] = encode_value(VERSION, version)
            return True

    def pull(self, load):
        value = lambda name: (self.read(0, INDEX[name][0], parse_instance('0')) or bytes(4))[4:]
        text, server = lambda name: value(name).decode('latin-1'), value('swLoadServer') + bytes(6)
        path, data = text('swLoadServerDirectory') + '/' + text('swLoadFile'), bytearray()
        try:
            with ftplib.FTP() as ftp:
                ftp.connect(socket.inet_ntoa(server[:4]), struct.unpack('>H', server[4:6])[0], timeout=10)
                ftp.login(text('swLoadUser'), text('swLoadPassword'))
                size = ftp.size(path) or 1

                def block(chunk):
                    data.extend(chunk)
                    if not self.set_progress(load, min(99, 100 * len(data) // size), LOADING):
                        raise EOFError('load stopped')
                    time.sleep(0.5)  # the terminal writes each block to its flash
                ftp.retrbinary('RETR ' + path, block, blocksize=1024)
            self.set_progress(load, 100, ACTIVATING)
            time.sleep(1)
            self.set_progress(load, 100, LOADED, data.decode('latin-1').splitlines()[0].strip())
        except (OSError, EOFError, ftplib.Error, IndexError):
            self.set_progress(load, 0, FAILED_TRANSFER)

    def next_instance(self, context, obj_type, inst):
        with self.lock:
            later = sorted(i for (p, t, i) in self.values
                           if t == obj_type and i > inst and p in (None, where(context)))
        return later[0] if later else None

    def by_name(self, name):
        obj_type = INDEX[name][0]
        with self.lock:
            return sorted((i, v) for (p, t, i), v in self.values.items() if t == obj_type and p is None)


class Reader:
    def __init__(self, data):
        self.data, self.pos = data, 0

    def take(self, fmt):
        values = struct.unpack_from(fmt, self.data, self.pos)
        self.pos += struct.calcsize(fmt)
        return values[0] if len(values) == 1 else values

    def instance(self):
        parts = []
        for _ in range(self.take('>B')):
            if self.take('>B') == 1:
                value, byte = 0, 0x80
                while byte & 0x80:
                    byte = self.take('>B')
                    value = (value << 7) | (byte & 0x7f)
                parts.append((1, value))
            else:
                end = self.data.index(b'\0', self.pos)
                parts.append((2, self.data[self.pos:end]))
                self.pos = end + 1
        return tuple(parts)

    def records(self, with_values):
        records = []
        for _ in range(self.take('>H')):
            obj_type, context = self.take('>HI')
            inst = self.instance()
            self.take('>H')
            raw = None
            if with_values:
                n = self.take('>H')
                raw = self.data[self.pos - 2:self.pos + n]
                self.pos += n
            records.append([obj_type, context, inst, raw])
        return records


def encode_instance(inst):
    out = bytes([len(inst)])
    for tag, value in inst:
        if tag == 2:
            out += b'\2' + value + b'\0'
        else:
            groups = [value & 0x7f]
            value >>= 7
            while value:
                groups.insert(0, (value & 0x7f) | 0x80)
                value >>= 7
            out += b'\1' + bytes(groups)
    return out


def encode_records(records, with_values):
    out = struct.pack('>H', len(records))
    for obj_type, context, inst, status, raw in records:
        out += struct.pack('>HI', obj_type, context) + encode_instance(inst) + struct.pack('>H', status)
        if with_values:
            out += raw if raw is not None else encode_value(obj_type, None)
    return out


class Connection(socketserver.BaseRequestHandler):
    def handle(self):
        store = self.server.store
        self.lock, self.subscriptions = threading.RLock(), {}
        while True:
            try:
                while self.read(1) != b'-' or self.read(1) != b'~':
                    pass
                length = struct.unpack('>H', self.read(2))[0]
                body = self.read(length - 2)
            except (ConnectionError, OSError):
                return
            _, kind, code, flags, period = struct.unpack_from('>BBBII', body)
            self.subscriptions.pop(code, threading.Event()).set()
            if flags == 0:
                continue  # the client ends a session
            records = Reader(body[11:]).records(kind == 8)
            with self.lock:
                if kind == 8:
                    self.reply(code, 0, [(t, c, i, store.write(c, t, i, raw), None) for t, c, i, raw in records], False)
                elif kind == 4:
                    self.walk(store, code, flags, records)
                else:
                    self.reply(code, int(flags > 1 and period > 0), [self.answer(store, t, c, i) for t, c, i, _ in records], True)
            if kind == 2 and flags > 1 and period > 0:
                stop = self.subscriptions[code] = threading.Event()
                threading.Thread(target=self.repeat, args=(store, code, period, records, stop), daemon=True).start()

    def repeat(self, store, code, period, records, stop):
        """Answer a subscription again each period until the client cancels it."""
        while not stop.wait(period / 1000):
            with self.lock:
                if stop.is_set():
                    return
                try:
                    self.reply(code, 1, [self.answer(store, t, c, i) for t, c, i, _ in records], True)
                except OSError:
                    return

    def answer(self, store, obj_type, context, inst):
        if obj_type == KEEP_ALIVE:
            return (obj_type, context, inst, 0, encode_value(obj_type, 0))
        raw = store.read(context, obj_type, inst)
        return (obj_type, context, inst, 0 if raw is not None else NO_SUCH_OBJECT, raw)

    def walk(self, store, code, wanted, records):
        inst = records[0][2]
        for sent in range(wanted):
            inst = store.next_instance(records[0][1], records[0][0], inst)
            if inst is None:
                break
            last = sent == wanted - 1
            self.reply(code, 0 if last else 1, [self.answer(store, t, c, inst) for t, c, _, _ in records], True)
            if last:
                return
        self.reply(code, 0, [], True)

    def reply(self, code, flags, records, with_values):
        payload = encode_records(records, with_values)
        self.request.sendall(b'-~' + struct.pack('>HBBI', 8 + len(payload), 0, code, flags) + payload)

    def read(self, n):
        data = b''
        while len(data) < n:
            chunk = self.request.recv(n - len(data))
            if not chunk:
                raise ConnectionError('closed')
            data += chunk
        return data


class Http(BaseHTTPRequestHandler):
    def do_GET(self):
        if self.path == '/version.xml' and os.path.exists(os.path.join(HERE, 'version.xml')):
            self.send(open(os.path.join(HERE, 'version.xml'), 'rb').read(), 'text/xml')
        elif self.path == '/AsBuiltReport.csv':
            self.send(self.report().encode('latin-1'), 'text/csv')
        else:
            self.send_error(404)

    def do_PUT(self):
        self.send_error(403, 'No licence is accepted')

    do_POST = do_PUT

    def report(self):
        store = self.server.store
        lines = ['Field,Value', 'Terminal type,%s' % store.info['type']]
        for name, _, _ in OBJECTS:
            if name.startswith('asbuilt'):
                for inst, raw in store.by_name(name):
                    lines.append('%s,"%s"' % (name[len('asbuilt'):], raw[4:].decode('latin-1')))
        return '\r\n'.join(lines) + '\r\n'

    def send(self, body, content_type):
        self.send_response(200)
        self.send_header('Content-Type', content_type)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)


def main():
    parser = argparse.ArgumentParser(description=__doc__.splitlines()[0])
    parser.add_argument('--host', default='127.0.0.1')
    parser.add_argument('--port', type=int, default=26003)
    parser.add_argument('--http-port', type=int, default=80)
    parser.add_argument('--data', default=os.path.join(HERE, 'terminal.json'))
    args = parser.parse_args()
    store = Store(args.data)
    socketserver.ThreadingTCPServer.allow_reuse_address = True
    http = ThreadingHTTPServer((args.host, args.http_port), Http)
    tcp = socketserver.ThreadingTCPServer((args.host, args.port), Connection)
    tcp.store = http.store = store
    threading.Thread(target=http.serve_forever, daemon=True).start()
    print('terminal %s on %s:%d, http on port %d' % (store.info['type'], args.host, args.port, args.http_port))
    tcp.serve_forever()


if __name__ == '__main__':
    main()
